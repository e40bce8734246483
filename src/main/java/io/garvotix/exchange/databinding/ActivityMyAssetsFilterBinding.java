/*
 * Holds typed references to the views of the activity_my_assets_filter layout: a close icon, a
 * title, a reset text, two FlowLayout groups and an apply button under a LinearLayout root. Both
 * inflate overloads build the view tree and hand its root to bind, and bind can also take a root
 * inflated elsewhere. It returns a holder only after all six children are found, and otherwise
 * throws.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import io.garvotix.exchange.widget.FlowLayout;

public final class ActivityMyAssetsFilterBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivClose;

  public final TextView tvTitle;

  public final TextView tvReset;

  public final FlowLayout flowGenerators;

  public final FlowLayout flowTags;

  public final Button btnApply;

  public ActivityMyAssetsFilterBinding(LinearLayout rootView, ImageView ivClose, TextView tvTitle, TextView tvReset, FlowLayout flowGenerators, FlowLayout flowTags, Button btnApply) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvReset = tvReset;
    this.flowGenerators = flowGenerators;
    this.flowTags = flowTags;
    this.btnApply = btnApply;
  }

  public static ActivityMyAssetsFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the parent only supplies layout parameters. addView
   * does the attaching, which needs a non-null parent when attachToParent is true.
   */
  public static ActivityMyAssetsFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_assets_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMyAssetsFilterBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block past the return, leaving id set to the view
    // that was not found.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }
      id = R.id.flow_generators;
      FlowLayout flowGenerators = ViewBindings.findChildViewById(rootView, id);
      if (flowGenerators == null) {
        break missingId;
      }
      id = R.id.flow_tags;
      FlowLayout flowTags = ViewBindings.findChildViewById(rootView, id);
      if (flowTags == null) {
        break missingId;
      }
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }
      return new ActivityMyAssetsFilterBinding((LinearLayout) rootView, ivClose, tvTitle, tvReset, flowGenerators, flowTags, btnApply);
    }
    // Example: if flow_tags is absent, the four earlier lookups succeed, id stays R.id.flow_tags,
    // and btn_apply is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Overrides the interface's View return type with LinearLayout.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
