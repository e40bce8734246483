/*
 * Exposes the twenty-one views of the activity_earn_preview layout, plus its LinearLayout root, as
 * final fields. inflate creates the tree and forwards its root to bind. bind looks each view up by
 * id in the same order as the fields, stops at the first one missing with an exception naming it,
 * and otherwise builds the instance. The widgets include a SwitchCompat and a CheckBox whose
 * checked state lives in the views themselves; the binding only holds references and stores
 * nothing else.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityEarnPreviewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final TextView tvEditAssets;

  public final LinearLayout llBalance;

  public final TextView tvTotalValue;

  public final TextView apyValue;

  public final ImageView ivApyTips;

  public final LinearLayout layoutGenerator;

  public final TextView tvYieldGenerator;

  public final ImageView ivGeneratorTips;

  public final TextView tvRewards;

  public final ImageView ivRewardTips;

  public final LinearLayout layoutCompoundMode;

  public final SwitchCompat scCompoundMode;

  public final TextView compoundModeValue;

  public final ImageView ivCompoundTips;

  public final TextView tvRedemptionPeriod;

  public final ImageView ivRedemptionTips;

  public final CheckBox cbAgreement;

  public final TextView tvTerms;

  public final MaterialButton confirmButton;

  /**
   * Twenty-two parameters, many of the same TextView or ImageView type. bind passes them
   * positionally, so an argument out of order would compile yet attach the wrong view to a field.
   */
  public ActivityEarnPreviewBinding(LinearLayout rootView, ImageView ivBack, TextView tvTitle, TextView tvEditAssets, LinearLayout llBalance, TextView tvTotalValue, TextView apyValue, ImageView ivApyTips, LinearLayout layoutGenerator, TextView tvYieldGenerator, ImageView ivGeneratorTips, TextView tvRewards, ImageView ivRewardTips, LinearLayout layoutCompoundMode, SwitchCompat scCompoundMode, TextView compoundModeValue, ImageView ivCompoundTips, TextView tvRedemptionPeriod, ImageView ivRedemptionTips, CheckBox cbAgreement, TextView tvTerms, MaterialButton confirmButton) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvEditAssets = tvEditAssets;
    this.llBalance = llBalance;
    this.tvTotalValue = tvTotalValue;
    this.apyValue = apyValue;
    this.ivApyTips = ivApyTips;
    this.layoutGenerator = layoutGenerator;
    this.tvYieldGenerator = tvYieldGenerator;
    this.ivGeneratorTips = ivGeneratorTips;
    this.tvRewards = tvRewards;
    this.ivRewardTips = ivRewardTips;
    this.layoutCompoundMode = layoutCompoundMode;
    this.scCompoundMode = scCompoundMode;
    this.compoundModeValue = compoundModeValue;
    this.ivCompoundTips = ivCompoundTips;
    this.tvRedemptionPeriod = tvRedemptionPeriod;
    this.ivRedemptionTips = ivRedemptionTips;
    this.cbAgreement = cbAgreement;
    this.tvTerms = tvTerms;
    this.confirmButton = confirmButton;
  }

  /**
   * No parent is given, so the root gets no LayoutParams from a container and is not attached. The
   * container it is later added to supplies them.
   */
  public static ActivityEarnPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEarnPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root by hand keeps root as the layout's own top view, which
    // bind casts to LinearLayout. Inflating with attach true would return the parent instead. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_earn_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEarnPreviewBinding bind(View rootView) {
    int id;
    // Twenty-one lookups run in a fixed order, and the first that returns null breaks out with id
    // still set to that view's id. For a tree missing only tv_terms, the nineteen earlier lookups
    // succeed, id is R.id.tv_terms at the break, and the thrown message names that view.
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
      id = R.id.tv_edit_assets;
      TextView tvEditAssets = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAssets == null) {
        break missingId;
      }
      id = R.id.ll_balance;
      LinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }
      id = R.id.tv_total_value;
      TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }
      id = R.id.apy_value;
      TextView apyValue = ViewBindings.findChildViewById(rootView, id);
      if (apyValue == null) {
        break missingId;
      }
      id = R.id.iv_apy_tips;
      ImageView ivApyTips = ViewBindings.findChildViewById(rootView, id);
      if (ivApyTips == null) {
        break missingId;
      }
      id = R.id.layout_generator;
      LinearLayout layoutGenerator = ViewBindings.findChildViewById(rootView, id);
      if (layoutGenerator == null) {
        break missingId;
      }
      id = R.id.tv_yield_generator;
      TextView tvYieldGenerator = ViewBindings.findChildViewById(rootView, id);
      if (tvYieldGenerator == null) {
        break missingId;
      }
      id = R.id.iv_generator_tips;
      ImageView ivGeneratorTips = ViewBindings.findChildViewById(rootView, id);
      if (ivGeneratorTips == null) {
        break missingId;
      }
      id = R.id.tv_rewards;
      TextView tvRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvRewards == null) {
        break missingId;
      }
      id = R.id.iv_reward_tips;
      ImageView ivRewardTips = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardTips == null) {
        break missingId;
      }
      id = R.id.layout_compound_mode;
      LinearLayout layoutCompoundMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompoundMode == null) {
        break missingId;
      }
      id = R.id.sc_compound_mode;
      // findChildViewById returns a generic type that is cast to SwitchCompat on this assignment.
      // A view of another class under sc_compound_mode throws ClassCastException here, not the
      // missing-view exception.
      SwitchCompat scCompoundMode = ViewBindings.findChildViewById(rootView, id);
      if (scCompoundMode == null) {
        break missingId;
      }
      id = R.id.compound_mode_value;
      TextView compoundModeValue = ViewBindings.findChildViewById(rootView, id);
      if (compoundModeValue == null) {
        break missingId;
      }
      id = R.id.iv_compound_tips;
      ImageView ivCompoundTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCompoundTips == null) {
        break missingId;
      }
      id = R.id.tv_redemption_period;
      TextView tvRedemptionPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionPeriod == null) {
        break missingId;
      }
      id = R.id.iv_redemption_tips;
      ImageView ivRedemptionTips = ViewBindings.findChildViewById(rootView, id);
      if (ivRedemptionTips == null) {
        break missingId;
      }
      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }
      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }
      // Last lookup. MaterialButton is a subclass of Button, so a plain Button under
      // confirm_button passes the lookup but fails the cast on assignment.
      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      // Reached only when all twenty-one views were found. The cast makes a root that is not a
      // LinearLayout fail here with ClassCastException rather than as a missing id.
      return new ActivityEarnPreviewBinding((LinearLayout) rootView, ivBack, tvTitle, tvEditAssets, llBalance, tvTotalValue, apyValue, ivApyTips, layoutGenerator, tvYieldGenerator, ivGeneratorTips, tvRewards, ivRewardTips, layoutCompoundMode, scCompoundMode, compoundModeValue, ivCompoundTips, tvRedemptionPeriod, ivRedemptionTips, cbAgreement, tvTerms, confirmButton);
    }
    // The message joins a fixed prefix with the resource name, so it identifies which view is
    // missing but not which layout was being bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
