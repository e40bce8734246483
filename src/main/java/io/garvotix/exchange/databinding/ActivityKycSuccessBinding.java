/*
 * Gives an activity typed access to the seven child views of activity_kyc_success: a toolbar, a
 * result image, title and body text, a spacer view and two buttons. inflate creates the layout and
 * hands its root to bind. bind fetches each id in a fixed order and constructs the binding only
 * once every lookup has succeeded. The fields are final and set once in the private constructor,
 * so to change content a caller sets text or listeners on these views, not on the binding.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Identity verification: personal KYC and company KYC in two tabs.
 */
public final class ActivityKycSuccessBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final ImageView ivResult;

  public final TextView tvTitle;

  public final TextView tvContent;

  /**
   * Typed only as View, so a view of any class under this id satisfies the lookup.
   */
  public final View spacer;

  public final MaterialButton btnPrimary;

  public final MaterialButton btnSecondary;

  private ActivityKycSuccessBinding(LinearLayout rootView, Toolbar toolbar, ImageView ivResult, TextView tvTitle, TextView tvContent, View spacer, MaterialButton btnPrimary, MaterialButton btnSecondary) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivResult = ivResult;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.spacer = spacer;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityKycSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityKycSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Because attach is false, this returns the layout root, not parent; the addView below
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_kyc_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityKycSuccessBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if both tv_title and btn_primary are absent, the block stops
      // at tv_title and only that name reaches the message.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.btn_primary;
      MaterialButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btn_secondary;
      MaterialButton btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a LinearLayout fails here
      // with ClassCastException instead of the missing-view exception.
      return new ActivityKycSuccessBinding((LinearLayout) rootView, toolbar, ivResult, tvTitle, tvContent, spacer, btnPrimary, btnSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
