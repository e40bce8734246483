/*
 * Wraps the activity_earn_result layout. inflate builds it, optionally attaching it to a parent.
 * bind looks up an ImageView, two TextViews and a FrameLayout by id and throws on the first one
 * absent. The resulting instance keeps those four views and the LinearLayout root in final fields
 * that getRoot and callers read.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

public final class ActivityEarnResultBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivClose;

  public final TextView tvTitle;

  public final TextView tvEarnMore;

  /**
   * Typed as FrameLayout, so code using the binding can add child views to it through ViewGroup
   * methods.
   */
  public final FrameLayout container;

  public ActivityEarnResultBinding(LinearLayout rootView, ImageView ivClose, TextView tvTitle, TextView tvEarnMore, FrameLayout container) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvEarnMore = tvEarnMore;
    this.container = container;
  }

  public static ActivityEarnResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added to it after inflation.
   * Inflating with attach false keeps root as the layout's own top view for bind.
   */
  public static ActivityEarnResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_earn_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEarnResultBinding bind(View rootView) {
    int id;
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
      id = R.id.tv_earn_more;
      TextView tvEarnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnMore == null) {
        break missingId;
      }
      // Fourth and last lookup. If the first three are present but container is missing, id is
      // R.id.container at the break and the message names that entry.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // Reached only after all four lookups succeed. A root that is not a LinearLayout fails the
      // cast here.
      return new ActivityEarnResultBinding((LinearLayout) rootView, ivClose, tvTitle, tvEarnMore, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
