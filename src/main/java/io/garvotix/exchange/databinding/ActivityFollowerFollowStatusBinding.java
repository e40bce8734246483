/*
 * Holds typed references to the views of the activity_follower_follow_status layout so callers can
 * reach them without their own lookups. Either inflate overload creates the layout and hands its
 * root to bind. Bind looks up eleven child views by id and builds the binding only when all of
 * them are found. If the root lacks any of them, bind throws and names the first missing id.
 * getRoot then returns the same LinearLayout that bind cast and stored.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityFollowerFollowStatusBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final ImageView ivAvatar;

  public final TextView tvTraderName;

  public final TextView tvStatus;

  public final TextView tvFollowType;

  public final TextView tvFollowFund;

  public final TextView tvFollowRate;

  public final TextView tvFollowLimit;

  public final TextView tvTakeProfit;

  public final TextView tvStopLoss;

  public final MaterialButton btnEdit;

  /**
   * Stores the references as given, with no null checks; bind is the path that ensures every one
   * is non-null before calling this.
   */
  public ActivityFollowerFollowStatusBinding(LinearLayout rootView, ImageView ivBack, ImageView ivAvatar, TextView tvTraderName, TextView tvStatus, TextView tvFollowType, TextView tvFollowFund, TextView tvFollowRate, TextView tvFollowLimit, TextView tvTakeProfit, TextView tvStopLoss, MaterialButton btnEdit) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivAvatar = ivAvatar;
    this.tvTraderName = tvTraderName;
    this.tvStatus = tvStatus;
    this.tvFollowType = tvFollowType;
    this.tvFollowFund = tvFollowFund;
    this.tvFollowRate = tvFollowRate;
    this.tvFollowLimit = tvFollowLimit;
    this.tvTakeProfit = tvTakeProfit;
    this.tvStopLoss = tvStopLoss;
    this.btnEdit = btnEdit;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no layout params from a parent and
   * is attached nowhere.
   */
  public static ActivityFollowerFollowStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFollowerFollowStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs; a parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_follower_follow_status, parent, false);
    // A true flag requires a non-null parent; the root is added as its last child before binding,
    // so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFollowerFollowStatusBinding bind(View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was not found.
    // With iv_back present but iv_avatar absent, for example, the error names iv_avatar.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.tv_trader_name;
      TextView tvTraderName = ViewBindings.findChildViewById(rootView, id);
      if (tvTraderName == null) {
        break missingId;
      }
      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }
      id = R.id.tv_follow_type;
      TextView tvFollowType = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowType == null) {
        break missingId;
      }
      id = R.id.tv_follow_fund;
      TextView tvFollowFund = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowFund == null) {
        break missingId;
      }
      id = R.id.tv_follow_rate;
      TextView tvFollowRate = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowRate == null) {
        break missingId;
      }
      id = R.id.tv_follow_limit;
      TextView tvFollowLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowLimit == null) {
        break missingId;
      }
      id = R.id.tv_take_profit;
      TextView tvTakeProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfit == null) {
        break missingId;
      }
      id = R.id.tv_stop_loss;
      TextView tvStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLoss == null) {
        break missingId;
      }
      id = R.id.btn_edit;
      MaterialButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }
      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new ActivityFollowerFollowStatusBinding((LinearLayout) rootView, ivBack, ivAvatar, tvTraderName, tvStatus, tvFollowType, tvFollowFund, tvFollowRate, tvFollowLimit, tvTakeProfit, tvStopLoss, btnEdit);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is readable
    // without mapping ids by hand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
