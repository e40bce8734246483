/*
 * Wraps the inflated activity_redemption_regular_to_instant layout and keeps direct references to
 * its back icon, its title, amount, tips, fee, receive-amount and error texts, and its confirm
 * button. Callers get an instance from inflate, which builds the view tree and hands it to bind,
 * or from bind on a tree that already exists. bind resolves each child by id once, so later code
 * can use the fields without searching the tree again.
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

public final class ActivityRedemptionRegularToInstantBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final TextView tvAmount;

  public final TextView tvTips;

  public final TextView tvFee;

  public final TextView tvReceiveAmount;

  public final TextView tvError;

  public final Button btnConfirm;

  public ActivityRedemptionRegularToInstantBinding(LinearLayout rootView, ImageView ivBack, TextView tvTitle, TextView tvAmount, TextView tvTips, TextView tvFee, TextView tvReceiveAmount, TextView tvError, Button btnConfirm) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvAmount = tvAmount;
    this.tvTips = tvTips;
    this.tvFee = tvFee;
    this.tvReceiveAmount = tvReceiveAmount;
    this.tvError = tvError;
    this.btnConfirm = btnConfirm;
  }

  public static ActivityRedemptionRegularToInstantBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToParent false, so parent only supplies layout parameters
   * and the returned view is the layout root itself. The root is then attached by hand only when
   * asked. If attachToParent is true, parent must not be null, or addView throws
   * NullPointerException.
   */
  public static ActivityRedemptionRegularToInstantBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_redemption_regular_to_instant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRedemptionRegularToInstantBinding bind(View rootView) {
    int id;
    // Each step stores its id in id before searching. A break out of this block therefore leaves
    // id naming the first view that was not found, and the views after it are never looked up.
    missingId: {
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
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }
      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }
      id = R.id.tv_receive_amount;
      TextView tvReceiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveAmount == null) {
        break missingId;
      }
      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      // The cast requires the layout root to be a LinearLayout. Any other root type fails here
      // with ClassCastException.
      return new ActivityRedemptionRegularToInstantBinding((LinearLayout) rootView, ivBack, tvTitle, tvAmount, tvTips, tvFee, tvReceiveAmount, tvError, btnConfirm);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // example, a layout without the fee view is reported with the entry tv_fee.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
