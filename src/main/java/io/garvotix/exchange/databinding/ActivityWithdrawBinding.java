/*
 * Holds typed references to the ten views of activity_withdraw under a LinearLayout root: a
 * toolbar, a coin row with a logo and two text fields, a staking image and text, a staking tip row
 * with its text, and a FrameLayout container. inflate creates the layout and defers to bind. bind
 * looks up each view beneath the root in the order the fields are declared and throws a
 * NullPointerException naming the first one not found. Once built, the references are final and
 * the class does nothing else with them.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

/**
 * Views of activity_withdraw.
 */
public final class ActivityWithdrawBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final LinearLayout llCoin;

  public final ImageView ivCoinLogo;

  public final TextView tvAssetCode;

  public final TextView tvAssetName;

  public final ImageView ivStaking;

  public final TextView tvStaking;

  public final LinearLayout llStakingTip;

  public final TextView tvStakingTip;

  public final FrameLayout flCenterContainer;

  /**
   * Private, so instances come only from bind. The arguments are positional, and several
   * neighbours share a type, such as tvAssetCode and tvAssetName or ivCoinLogo and ivStaking, so
   * an exchanged pair compiles yet binds the wrong views.
   */
  private ActivityWithdrawBinding(LinearLayout rootView, Toolbar toolbar, LinearLayout llCoin, ImageView ivCoinLogo, TextView tvAssetCode, TextView tvAssetName, ImageView ivStaking, TextView tvStaking, LinearLayout llStakingTip, TextView tvStakingTip, FrameLayout flCenterContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.llCoin = llCoin;
    this.ivCoinLogo = ivCoinLogo;
    this.tvAssetCode = tvAssetCode;
    this.tvAssetName = tvAssetName;
    this.ivStaking = ivStaking;
    this.tvStaking = tvStaking;
    this.llStakingTip = llStakingTip;
    this.tvStakingTip = tvStakingTip;
    this.flCenterContainer = flCenterContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWithdrawBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWithdrawBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of the parent, and
    // the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityWithdrawBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      LinearLayout llCoin = ViewBindings.findChildViewById(rootView, id);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.iv_coin_logo;
      ImageView ivCoinLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinLogo == null) {
        break missingId;
      }

      id = R.id.tv_asset_code;
      TextView tvAssetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetCode == null) {
        break missingId;
      }

      id = R.id.tv_asset_name;
      TextView tvAssetName = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetName == null) {
        break missingId;
      }

      id = R.id.iv_staking;
      ImageView ivStaking = ViewBindings.findChildViewById(rootView, id);
      if (ivStaking == null) {
        break missingId;
      }

      id = R.id.tv_staking;
      TextView tvStaking = ViewBindings.findChildViewById(rootView, id);
      if (tvStaking == null) {
        break missingId;
      }

      id = R.id.ll_staking_tip;
      LinearLayout llStakingTip = ViewBindings.findChildViewById(rootView, id);
      if (llStakingTip == null) {
        break missingId;
      }

      id = R.id.tv_staking_tip;
      TextView tvStakingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStakingTip == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the snake_case ids above, so the layout must
      // declare it with exactly that spelling.
      id = R.id.flCenterContainer;
      FrameLayout flCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCenterContainer == null) {
        break missingId;
      }

      // Reached only if all ten lookups succeed; the cast then needs the root to be a
      // LinearLayout, or ClassCastException is thrown.
      return new ActivityWithdrawBinding((LinearLayout) rootView, toolbar, llCoin, ivCoinLogo, tvAssetCode, tvAssetName, ivStaking, tvStaking, llStakingTip, tvStakingTip, flCenterContainer);
    }
    // For a missing tv_staking_tip the message ends in ":id/tv_staking_tip", since getResourceName
    // returns the package-qualified "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
