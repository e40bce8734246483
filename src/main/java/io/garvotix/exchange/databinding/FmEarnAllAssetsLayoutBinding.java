/*
 * Keeps references to nine child views of fm_earn_all_assets_layout and to its LinearLayout root.
 * inflate builds the tree from the layout and forwards its root to bind. bind checks the nine ids
 * one after another and casts each found view to its field type. It then either builds the binding
 * or throws with the name of the first id that is absent. Nothing here sets text or listeners; the
 * binding only hands out the views.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of fm_earn_all_assets_layout that AllAssetsFragment reaches.
 */
public final class FmEarnAllAssetsLayoutBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnEarnNow;

  @NonNull
  public final ImageView ivApyTip;

  @NonNull
  public final TextView tvAvgEstApyValue;

  @NonNull
  public final TextView tvEarnReward;

  @NonNull
  public final TextView tvEarnYieldGenerator;

  @NonNull
  public final TextView tvEligibleAssets;

  @NonNull
  public final TextView tvEligibleAssetsValue;

  @NonNull
  public final TextView tvRewardValue;

  @NonNull
  public final TextView tvYieldGeneratorValue;

  /**
   * Stores each reference as given with no checks; only bind guarantees that every argument was
   * found under one root and has the declared type.
   */
  public FmEarnAllAssetsLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnEarnNow,
      @NonNull ImageView ivApyTip, @NonNull TextView tvAvgEstApyValue,
      @NonNull TextView tvEarnReward, @NonNull TextView tvEarnYieldGenerator,
      @NonNull TextView tvEligibleAssets, @NonNull TextView tvEligibleAssetsValue,
      @NonNull TextView tvRewardValue, @NonNull TextView tvYieldGeneratorValue) {
    this.rootView = rootView;
    this.btnEarnNow = btnEarnNow;
    this.ivApyTip = ivApyTip;
    this.tvAvgEstApyValue = tvAvgEstApyValue;
    this.tvEarnReward = tvEarnReward;
    this.tvEarnYieldGenerator = tvEarnYieldGenerator;
    this.tvEligibleAssets = tvEligibleAssets;
    this.tvEligibleAssetsValue = tvEligibleAssetsValue;
    this.tvRewardValue = tvRewardValue;
    this.tvYieldGeneratorValue = tvYieldGeneratorValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmEarnAllAssetsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the root takes layout params from parent without being added twice;
    // the addView below attaches it when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fm_earn_all_assets_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmEarnAllAssetsLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Lookups run in the order below, so when several views are absent the exception names the
    // earliest: if both tv_reward_value and tv_yield_generator_value are gone, only
    // tv_reward_value is reported.
    missingId: {
      id = R.id.btn_earn_now;
      // The generic result is cast to Button on assignment, so a view with this id of another
      // class throws ClassCastException instead of taking the break.
      Button btnEarnNow = ViewBindings.findChildViewById(rootView, id);
      if (btnEarnNow == null) {
        break missingId;
      }

      id = R.id.iv_apy_tip;
      ImageView ivApyTip = ViewBindings.findChildViewById(rootView, id);
      if (ivApyTip == null) {
        break missingId;
      }

      id = R.id.tv_avg_est_apy_value;
      TextView tvAvgEstApyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgEstApyValue == null) {
        break missingId;
      }

      id = R.id.tv_earn_reward;
      TextView tvEarnReward = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnReward == null) {
        break missingId;
      }

      id = R.id.tv_earn_yield_generator;
      TextView tvEarnYieldGenerator = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnYieldGenerator == null) {
        break missingId;
      }

      id = R.id.tv_eligible_assets;
      TextView tvEligibleAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvEligibleAssets == null) {
        break missingId;
      }

      id = R.id.tv_eligible_assets_value;
      TextView tvEligibleAssetsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEligibleAssetsValue == null) {
        break missingId;
      }

      id = R.id.tv_reward_value;
      TextView tvRewardValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardValue == null) {
        break missingId;
      }

      id = R.id.tv_yield_generator_value;
      TextView tvYieldGeneratorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvYieldGeneratorValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmEarnAllAssetsLayoutBinding((LinearLayout) rootView, btnEarnNow, ivApyTip,
          tvAvgEstApyValue, tvEarnReward, tvEarnYieldGenerator, tvEligibleAssets,
          tvEligibleAssetsValue, tvRewardValue, tvYieldGeneratorValue);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // renders it as package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
