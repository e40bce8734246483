/*
 * Keeps references to sixteen child views of fm_earn_multi_assets_layout, two of them inputs of
 * the XQewEditedInputLayout type, together with its LinearLayout root. inflate creates the tree
 * and passes its root to bind. bind resolves the sixteen ids in a fixed order and casts each
 * result to its field type. It either returns a complete binding or throws naming the first id it
 * did not find. All fields are final and public, so callers read them directly and cannot swap in
 * other views after construction.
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

import io.garvotix.exchange.widget.x_widget.XQewEditedInputLayout;

/**
 * Views of fm_earn_multi_assets_layout that InputTextWatcher reaches.
 */
public final class FmEarnMultiAssetsLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, so for a binding made by inflate it is the
   * freshly inflated tree.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnEarnNow;

  @NonNull
  public final ImageView ivApyTip;

  /**
   * layoutDeposit and layoutMaxOrderAmount must be a LinearLayout or a subclass in the layout,
   * otherwise bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutDeposit;

  @NonNull
  public final LinearLayout layoutMaxOrderAmount;

  @NonNull
  public final TextView tvAssetRatio;

  @NonNull
  public final TextView tvAvgEstApyValue;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvEarnAssetRatio;

  @NonNull
  public final TextView tvEarnReward;

  @NonNull
  public final TextView tvEarnYieldGenerator;

  @NonNull
  public final TextView tvMaxOrderAmount;

  @NonNull
  public final TextView tvMaxOrderAmountUsdt;

  @NonNull
  public final TextView tvRewardValue;

  @NonNull
  public final TextView tvYieldGeneratorValue;

  /**
   * The two input fields share one type, so bind tells them apart only by id; if the ids were
   * exchanged in the layout, each field would hold the other view and no error would be raised.
   */
  @NonNull
  public final XQewEditedInputLayout xEdEarnInputKava;

  @NonNull
  public final XQewEditedInputLayout xEdEarnInputUsdx;

  /**
   * Takes the views as given with no checks; bind is what guarantees each was found under the same
   * root with the right type.
   */
  public FmEarnMultiAssetsLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnEarnNow,
      @NonNull ImageView ivApyTip, @NonNull LinearLayout layoutDeposit,
      @NonNull LinearLayout layoutMaxOrderAmount, @NonNull TextView tvAssetRatio,
      @NonNull TextView tvAvgEstApyValue, @NonNull TextView tvDeposit,
      @NonNull TextView tvEarnAssetRatio, @NonNull TextView tvEarnReward,
      @NonNull TextView tvEarnYieldGenerator, @NonNull TextView tvMaxOrderAmount,
      @NonNull TextView tvMaxOrderAmountUsdt, @NonNull TextView tvRewardValue,
      @NonNull TextView tvYieldGeneratorValue, @NonNull XQewEditedInputLayout xEdEarnInputKava,
      @NonNull XQewEditedInputLayout xEdEarnInputUsdx) {
    this.rootView = rootView;
    this.btnEarnNow = btnEarnNow;
    this.ivApyTip = ivApyTip;
    this.layoutDeposit = layoutDeposit;
    this.layoutMaxOrderAmount = layoutMaxOrderAmount;
    this.tvAssetRatio = tvAssetRatio;
    this.tvAvgEstApyValue = tvAvgEstApyValue;
    this.tvDeposit = tvDeposit;
    this.tvEarnAssetRatio = tvEarnAssetRatio;
    this.tvEarnReward = tvEarnReward;
    this.tvEarnYieldGenerator = tvEarnYieldGenerator;
    this.tvMaxOrderAmount = tvMaxOrderAmount;
    this.tvMaxOrderAmountUsdt = tvMaxOrderAmountUsdt;
    this.tvRewardValue = tvRewardValue;
    this.tvYieldGeneratorValue = tvYieldGeneratorValue;
    this.xEdEarnInputKava = xEdEarnInputKava;
    this.xEdEarnInputUsdx = xEdEarnInputUsdx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmEarnMultiAssetsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the root gets layout params from parent without being added twice;
    // the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fm_earn_multi_assets_layout, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmEarnMultiAssetsLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Every failed lookup breaks to the code after this block; the block's only other exit is the
    // return, which needs all sixteen views.
    missingId: {
      id = R.id.btn_earn_now;
      // Assignment casts the generic result to Button, so a view with this id of another class
      // throws ClassCastException, not the missing-view error.
      Button btnEarnNow = ViewBindings.findChildViewById(rootView, id);
      if (btnEarnNow == null) {
        break missingId;
      }

      id = R.id.iv_apy_tip;
      ImageView ivApyTip = ViewBindings.findChildViewById(rootView, id);
      if (ivApyTip == null) {
        break missingId;
      }

      id = R.id.layout_deposit;
      LinearLayout layoutDeposit = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeposit == null) {
        break missingId;
      }

      id = R.id.layout_max_order_amount;
      LinearLayout layoutMaxOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaxOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_asset_ratio;
      TextView tvAssetRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetRatio == null) {
        break missingId;
      }

      id = R.id.tv_avg_est_apy_value;
      TextView tvAvgEstApyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgEstApyValue == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tv_earn_asset_ratio;
      TextView tvEarnAssetRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnAssetRatio == null) {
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

      // tv_max_order_amount is checked before tv_max_order_amount_usdt, so if both are absent the
      // message names tv_max_order_amount.
      id = R.id.tv_max_order_amount;
      TextView tvMaxOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_max_order_amount_usdt;
      TextView tvMaxOrderAmountUsdt = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOrderAmountUsdt == null) {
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

      id = R.id.x_ed_earn_input_kava;
      XQewEditedInputLayout xEdEarnInputKava = ViewBindings.findChildViewById(rootView, id);
      if (xEdEarnInputKava == null) {
        break missingId;
      }

      id = R.id.x_ed_earn_input_usdx;
      XQewEditedInputLayout xEdEarnInputUsdx = ViewBindings.findChildViewById(rootView, id);
      if (xEdEarnInputUsdx == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmEarnMultiAssetsLayoutBinding((LinearLayout) rootView, btnEarnNow, ivApyTip,
          layoutDeposit, layoutMaxOrderAmount, tvAssetRatio, tvAvgEstApyValue, tvDeposit,
          tvEarnAssetRatio, tvEarnReward, tvEarnYieldGenerator, tvMaxOrderAmount,
          tvMaxOrderAmountUsdt, tvRewardValue, tvYieldGeneratorValue, xEdEarnInputKava,
          xEdEarnInputUsdx);
    }
    // id still holds the failed lookup; getResourceName gives a package:id/name string, for
    // example one ending in id/x_ed_earn_input_usdx when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
