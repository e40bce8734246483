/*
 * Binds layout dialog_adjust_futures_leverage. The two-argument inflate inflates against parent
 * without attaching, looks up each required child id in turn and either builds the binding or
 * throws naming the id not found. The three-argument form reuses it and attaches the root only
 * after binding succeeds. Field names do not follow their ids, so each field notes the id it comes
 * from; the constructor takes the root plus twenty views in a fixed order.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.seekbar.PercentNodeSeekBar;
import io.garvotix.exchange.widget.textview.LeverageTextView;

public final class DialogAdjustFuturesLeverageBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * From card_error_leverage_high.
   */
  public final CardView cardErrorLeverageHigh;

  /**
   * From layout_edit_leverage.
   */
  public final LinearLayoutCompat layoutEditLeverage;

  /**
   * From id leverageView, the only camel-case id in this layout.
   */
  public final LeverageTextView leverageView;

  /**
   * From ll_can_remove_margin.
   */
  public final LinearLayout canRemoveMarginLayout;

  /**
   * From ll_margin_position.
   */
  public final LinearLayout marginPositionLayout;

  /**
   * From ll_position_init.
   */
  public final LinearLayout positionInitLayout;

  /**
   * From mbt_cancle.
   */
  public final MaterialButton cancelButton;

  /**
   * From mbt_ok.
   */
  public final MaterialButton okButton;

  /**
   * From seek_leverage.
   */
  public final PercentNodeSeekBar leverageSeekBar;

  /**
   * From tv_add.
   */
  public final TextView addText;

  /**
   * From tv_can_remove_collateral.
   */
  public final TextView canRemoveCollateralText;

  /**
   * From tv_current_leverage; despite the tv prefix of its id it is an AppCompatEditText, so its
   * text can be edited.
   */
  public final AppCompatEditText currentLeverageEditText;

  /**
   * From tv_futures_detail.
   */
  public final TextView futuresDetailText;

  /**
   * From tv_max_ub.
   */
  public final TextView maxUbText;

  /**
   * From tv_now_order_collateral.
   */
  public final TextView nowOrderCollateralText;

  /**
   * From tv_position_used_collateral.
   */
  public final TextView positionUsedCollateralText;

  /**
   * From tv_remove.
   */
  public final TextView removeText;

  /**
   * From tv_tips_collateral_low; the field puts the words in a different order than the id.
   */
  public final TextView collateralLowTipsText;

  /**
   * From tv_tips_leverage_max.
   */
  public final TextView leverageMaxTipsText;

  /**
   * From tv_title.
   */
  public final TextView titleText;

  /**
   * Parameter order is the contract with inflate's final call; most parameters are TextViews, so
   * swapping two compiles silently and binds the wrong view.
   */
  public DialogAdjustFuturesLeverageBinding(LinearLayout rootView,
      CardView cardErrorLeverageHigh, LinearLayoutCompat layoutEditLeverage,
      LeverageTextView leverageView, LinearLayout canRemoveMarginLayout,
      LinearLayout marginPositionLayout, LinearLayout positionInitLayout,
      MaterialButton cancelButton, MaterialButton okButton,
      PercentNodeSeekBar leverageSeekBar, TextView addText,
      TextView canRemoveCollateralText, AppCompatEditText currentLeverageEditText,
      TextView futuresDetailText, TextView maxUbText,
      TextView nowOrderCollateralText, TextView positionUsedCollateralText,
      TextView removeText, TextView collateralLowTipsText,
      TextView leverageMaxTipsText, TextView titleText) {
    this.rootView = rootView;
    this.cardErrorLeverageHigh = cardErrorLeverageHigh;
    this.layoutEditLeverage = layoutEditLeverage;
    this.leverageView = leverageView;
    this.canRemoveMarginLayout = canRemoveMarginLayout;
    this.marginPositionLayout = marginPositionLayout;
    this.positionInitLayout = positionInitLayout;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.leverageSeekBar = leverageSeekBar;
    this.addText = addText;
    this.canRemoveCollateralText = canRemoveCollateralText;
    this.currentLeverageEditText = currentLeverageEditText;
    this.futuresDetailText = futuresDetailText;
    this.maxUbText = maxUbText;
    this.nowOrderCollateralText = nowOrderCollateralText;
    this.positionUsedCollateralText = positionUsedCollateralText;
    this.removeText = removeText;
    this.collateralLowTipsText = collateralLowTipsText;
    this.leverageMaxTipsText = leverageMaxTipsText;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static DialogAdjustFuturesLeverageBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Passing parent lets the inflater derive the root's LayoutParams from it; attachToRoot false
    // leaves the root detached for the caller.
    View rootView = inflater.inflate(R.layout.dialog_adjust_futures_leverage, parent, false);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this fixed order and stop at the first break, so a later missing view
    // surfaces only after every earlier one is present.
    missingId: {
      id = R.id.card_error_leverage_high;
      // findChildViewById is generic, so the assignment fixes the expected type; a view of another
      // class at this id throws ClassCastException here rather than breaking out.
      CardView cardErrorLeverageHigh = ViewBindings.findChildViewById(rootView, id);
      if (cardErrorLeverageHigh == null) {
        break missingId;
      }

      id = R.id.iv_high_risk_flag;
      ImageView ivHighRiskFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivHighRiskFlag == null) {
        break missingId;
      }

      id = R.id.layout_edit_leverage;
      LinearLayoutCompat layoutEditLeverage = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditLeverage == null) {
        break missingId;
      }

      id = R.id.leverageView;
      LeverageTextView leverageView = ViewBindings.findChildViewById(rootView, id);
      if (leverageView == null) {
        break missingId;
      }

      id = R.id.ll_can_remove_margin;
      LinearLayout llCanRemoveMargin = ViewBindings.findChildViewById(rootView, id);
      if (llCanRemoveMargin == null) {
        break missingId;
      }

      id = R.id.ll_margin_position;
      LinearLayout llMarginPosition = ViewBindings.findChildViewById(rootView, id);
      if (llMarginPosition == null) {
        break missingId;
      }

      id = R.id.ll_position_init;
      LinearLayout llPositionInit = ViewBindings.findChildViewById(rootView, id);
      if (llPositionInit == null) {
        break missingId;
      }

      id = R.id.mbt_cancle;
      MaterialButton mbtCancle = ViewBindings.findChildViewById(rootView, id);
      if (mbtCancle == null) {
        break missingId;
      }

      id = R.id.mbt_ok;
      MaterialButton mbtOk = ViewBindings.findChildViewById(rootView, id);
      if (mbtOk == null) {
        break missingId;
      }

      id = R.id.seek_leverage;
      // The layout must declare a PercentNodeSeekBar at seek_leverage, or the assignment throws
      // ClassCastException.
      PercentNodeSeekBar seekLeverage = ViewBindings.findChildViewById(rootView, id);
      if (seekLeverage == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_can_remove_collateral;
      TextView tvCanRemoveCollateral = ViewBindings.findChildViewById(rootView, id);
      if (tvCanRemoveCollateral == null) {
        break missingId;
      }

      id = R.id.tv_current_leverage;
      // The local keeps the tv name of the id but is typed AppCompatEditText; the layout must
      // declare that type at this id.
      AppCompatEditText tvCurrentLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentLeverage == null) {
        break missingId;
      }

      id = R.id.tv_futures_detail;
      TextView tvFuturesDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFuturesDetail == null) {
        break missingId;
      }

      id = R.id.tv_max_ub;
      TextView tvMaxUb = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxUb == null) {
        break missingId;
      }

      id = R.id.tv_now_order_collateral;
      TextView tvNowOrderCollateral = ViewBindings.findChildViewById(rootView, id);
      if (tvNowOrderCollateral == null) {
        break missingId;
      }

      id = R.id.tv_position_used_collateral;
      TextView tvPositionUsedCollateral = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionUsedCollateral == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_tips_collateral_low;
      TextView tvTipsCollateralLow = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsCollateralLow == null) {
        break missingId;
      }

      id = R.id.tv_tips_leverage_high;
      TextView tvTipsLeverageHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsLeverageHigh == null) {
        break missingId;
      }

      id = R.id.tv_tips_leverage_max;
      TextView tvTipsLeverageMax = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsLeverageMax == null) {
        break missingId;
      }

      id = R.id.tv_tips_manager_risk;
      TextView tvTipsManagerRisk = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsManagerRisk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires a LinearLayout root, and
      // arguments must stay in the constructor's order.
      return new DialogAdjustFuturesLeverageBinding((LinearLayout) rootView, cardErrorLeverageHigh,
          layoutEditLeverage, leverageView, llCanRemoveMargin, llMarginPosition, llPositionInit,
          mbtCancle, mbtOk, seekLeverage, tvAdd, tvCanRemoveCollateral, tvCurrentLeverage,
          tvFuturesDetail, tvMaxUb, tvNowOrderCollateral, tvPositionUsedCollateral, tvRemove,
          tvTipsCollateralLow, tvTipsLeverageMax, tvTitle);
    }
    // getResourceName returns the package:id/name form; e.g. with mbt_cancle present but mbt_ok
    // absent, id was last set to mbt_ok, so the message ends in id/mbt_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogAdjustFuturesLeverageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Binding completes before addView, so parent never receives a root whose binding failed.
    DialogAdjustFuturesLeverageBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // parent must be non-null here; with attachToParent false it may be null.
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
