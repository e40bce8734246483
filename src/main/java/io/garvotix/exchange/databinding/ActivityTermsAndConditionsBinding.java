/*
 * Binds the activity_terms_and_conditions layout: a back ImageView, a title, a LinearLayout terms
 * container, a full-terms TextView and a confirm Button under a LinearLayout root. Both inflate
 * overloads route into bind, which resolves the five children in order and throws a
 * NullPointerException naming the first absent id. The constructor and rootView are public, so a
 * caller can also build an instance directly from views it already holds, with no lookup or null
 * check.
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

public final class ActivityTermsAndConditionsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final LinearLayout layoutTerms;

  public final TextView tvFullTerms;

  public final Button btnConfirm;

  public ActivityTermsAndConditionsBinding(LinearLayout rootView, ImageView ivBack, TextView tvTitle, LinearLayout layoutTerms, TextView tvFullTerms, Button btnConfirm) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.layoutTerms = layoutTerms;
    this.tvFullTerms = tvFullTerms;
    this.btnConfirm = btnConfirm;
  }

  public static ActivityTermsAndConditionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTermsAndConditionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the parent only supplies layout parameters and the
    // inflater returns the layout root. When attachToParent is true, a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.activity_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTermsAndConditionsBinding bind(View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup, so the error path after the block reports the view
      // that was actually missing, for example iv_back if it is absent.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.layout_terms;
      LinearLayout layoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerms == null) {
        break missingId;
      }
      id = R.id.tv_full_terms;
      TextView tvFullTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvFullTerms == null) {
        break missingId;
      }
      id = R.id.btn_confirm;
      // A view with this id that is not a Button fails the typed assignment with
      // ClassCastException instead of breaking out.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      return new ActivityTermsAndConditionsBinding((LinearLayout) rootView, ivBack, tvTitle, layoutTerms, tvFullTerms, btnConfirm);
    }
    // Reached only by a break, so id still holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
