/*
 * Keeps references to eighteen child views of fm_earn_one_asset_layout and its LinearLayout root,
 * including a RadioGroup, one RadioButton and a single XQewEditedInputLayout input. inflate turns
 * the layout into views and forwards the root to bind. bind looks up the eighteen ids in a fixed
 * order, casts each to its field type, and returns a binding only when all are present. The first
 * missing id ends the search and is named in a NullPointerException, so a binding returned by bind
 * never holds a null field.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.x_widget.XQewEditedInputLayout;

/**
 * Views of fm_earn_one_asset_layout that OneAssetClickListener reaches.
 */
public final class FmEarnOneAssetLayoutBinding implements ViewBinding {
  /**
   * getRoot hands out this object; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnEarnNow;

  @NonNull
  public final ImageView ivApyTip;

  /**
   * layoutAsdCashMargin, layoutDeposit and layoutMaxOrderAmount must each be a LinearLayout or a
   * subclass in the layout, or the cast in bind fails.
   */
  @NonNull
  public final LinearLayout layoutAsdCashMargin;

  @NonNull
  public final LinearLayout layoutDeposit;

  @NonNull
  public final LinearLayout layoutMaxOrderAmount;

  /**
   * rbCash and rgCashMargin are found by separate ids; bind does not check that the button sits
   * inside that group.
   */
  @NonNull
  public final RadioButton rbCash;

  @NonNull
  public final RadioGroup rgCashMargin;

  @NonNull
  public final TextView tvAvgEstApyValue;

  @NonNull
  public final TextView tvCashAvailable;

  @NonNull
  public final TextView tvDeposit;

  @NonNull
  public final TextView tvEarnReward;

  @NonNull
  public final TextView tvEarnYieldGenerator;

  @NonNull
  public final TextView tvMarginAvailable;

  @NonNull
  public final TextView tvMaxOrderAmount;

  @NonNull
  public final TextView tvMaxOrderAmountUsdt;

  @NonNull
  public final TextView tvRewardValue;

  @NonNull
  public final TextView tvYieldGeneratorValue;

  /**
   * This is the only input view here, resolved from x_ed_earn_input; a view of another class at
   * that id makes bind throw ClassCastException.
   */
  @NonNull
  public final XQewEditedInputLayout xEdEarnInput;

  /**
   * Stores the nineteen arguments as given; callers that build a binding directly must supply
   * non-null views themselves, since only bind checks.
   */
  public FmEarnOneAssetLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnEarnNow,
      @NonNull ImageView ivApyTip, @NonNull LinearLayout layoutAsdCashMargin,
      @NonNull LinearLayout layoutDeposit, @NonNull LinearLayout layoutMaxOrderAmount,
      @NonNull RadioButton rbCash, @NonNull RadioGroup rgCashMargin,
      @NonNull TextView tvAvgEstApyValue, @NonNull TextView tvCashAvailable,
      @NonNull TextView tvDeposit, @NonNull TextView tvEarnReward,
      @NonNull TextView tvEarnYieldGenerator, @NonNull TextView tvMarginAvailable,
      @NonNull TextView tvMaxOrderAmount, @NonNull TextView tvMaxOrderAmountUsdt,
      @NonNull TextView tvRewardValue, @NonNull TextView tvYieldGeneratorValue,
      @NonNull XQewEditedInputLayout xEdEarnInput) {
    this.rootView = rootView;
    this.btnEarnNow = btnEarnNow;
    this.ivApyTip = ivApyTip;
    this.layoutAsdCashMargin = layoutAsdCashMargin;
    this.layoutDeposit = layoutDeposit;
    this.layoutMaxOrderAmount = layoutMaxOrderAmount;
    this.rbCash = rbCash;
    this.rgCashMargin = rgCashMargin;
    this.tvAvgEstApyValue = tvAvgEstApyValue;
    this.tvCashAvailable = tvCashAvailable;
    this.tvDeposit = tvDeposit;
    this.tvEarnReward = tvEarnReward;
    this.tvEarnYieldGenerator = tvEarnYieldGenerator;
    this.tvMarginAvailable = tvMarginAvailable;
    this.tvMaxOrderAmount = tvMaxOrderAmount;
    this.tvMaxOrderAmountUsdt = tvMaxOrderAmountUsdt;
    this.tvRewardValue = tvRewardValue;
    this.tvYieldGeneratorValue = tvYieldGeneratorValue;
    this.xEdEarnInput = xEdEarnInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmEarnOneAssetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the root gets layout params from parent without being added twice;
    // the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fm_earn_one_asset_layout, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmEarnOneAssetLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each failed lookup breaks past this block to the error code; the return inside is reached
    // only when all eighteen views were found.
    missingId: {
      id = R.id.btn_earn_now;
      // Assignment casts the generic result to Button, so a view of another class at this id
      // throws ClassCastException rather than breaking out.
      Button btnEarnNow = ViewBindings.findChildViewById(rootView, id);
      if (btnEarnNow == null) {
        break missingId;
      }

      id = R.id.iv_apy_tip;
      ImageView ivApyTip = ViewBindings.findChildViewById(rootView, id);
      if (ivApyTip == null) {
        break missingId;
      }

      id = R.id.layout_asd_cash_margin;
      LinearLayout layoutAsdCashMargin = ViewBindings.findChildViewById(rootView, id);
      if (layoutAsdCashMargin == null) {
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

      // Order matters only for the message: with both rb_cash and rg_cash_margin absent, bind
      // stops at rb_cash and names it.
      id = R.id.rb_cash;
      RadioButton rbCash = ViewBindings.findChildViewById(rootView, id);
      if (rbCash == null) {
        break missingId;
      }

      id = R.id.rg_cash_margin;
      RadioGroup rgCashMargin = ViewBindings.findChildViewById(rootView, id);
      if (rgCashMargin == null) {
        break missingId;
      }

      id = R.id.tv_avg_est_apy_value;
      TextView tvAvgEstApyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgEstApyValue == null) {
        break missingId;
      }

      id = R.id.tv_cash_available;
      TextView tvCashAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvCashAvailable == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      TextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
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

      // tv_cash_available and tv_margin_available are looked up apart from the radio views, so the
      // binding holds both labels at once regardless of which button is checked.
      id = R.id.tv_margin_available;
      TextView tvMarginAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginAvailable == null) {
        break missingId;
      }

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

      id = R.id.x_ed_earn_input;
      XQewEditedInputLayout xEdEarnInput = ViewBindings.findChildViewById(rootView, id);
      if (xEdEarnInput == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FmEarnOneAssetLayoutBinding((LinearLayout) rootView, btnEarnNow, ivApyTip,
          layoutAsdCashMargin, layoutDeposit, layoutMaxOrderAmount, rbCash, rgCashMargin,
          tvAvgEstApyValue, tvCashAvailable, tvDeposit, tvEarnReward, tvEarnYieldGenerator,
          tvMarginAvailable, tvMaxOrderAmount, tvMaxOrderAmountUsdt, tvRewardValue,
          tvYieldGeneratorValue, xEdEarnInput);
    }
    // id still holds the failed lookup; getResourceName yields a package:id/name string, for
    // example ending in id/x_ed_earn_input when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
