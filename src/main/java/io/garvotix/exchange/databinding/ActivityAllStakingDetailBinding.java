/*
 * Holds typed references to every view of the staking detail layout. These include a title bar, a
 * scrollable body of asset header, collapsible detail and rule sections, account choice radio
 * buttons, an amount input with seek bar and percentage label, a compound switch, an empty-state
 * layout and a bottom bar with an agreement checkbox and submit button. bind performs seventy id
 * lookups in layout order and fills seventy-two public fields, since two fields reuse views
 * already found. Any missing id stops bind with an exception naming it, so a returned instance
 * never has a null field. inflate only creates the layout and forwards its root to bind.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import io.garvotix.exchange.widget.EmptyLayout;

/**
 * Views of activity_all_staking_detail.
 */
public final class ActivityAllStakingDetailBinding implements ViewBinding {
  /**
   * Cast to LinearLayout in bind after every lookup has succeeded; getRoot returns it with that
   * type.
   */
  private final LinearLayout rootView;

  public final LinearLayout titleBar;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final FrameLayout bodyFrame;

  public final NestedScrollView scrollView;

  public final LinearLayout scrollContent;

  public final LinearLayout headerRow;

  public final ImageView ivLogo;

  public final TextView tvAsset;

  public final LinearLayout flowTags;

  public final LinearLayout llBonus;

  public final TextView tvBonus;

  public final LinearLayout detailHeader;

  public final TextView tvDetailTitle;

  public final ImageView ivAccountTip;

  /**
   * Two separate tip icons sit in the detail header area, each with its own id, so both must exist
   * in the layout.
   */
  public final ImageView ivAprTip;

  public final ImageView detailArrow;

  public final LinearLayout detailContainer;

  public final LinearLayout rowDuration;

  public final TextView tvDurationTitle;

  public final TextView tvDuration;

  public final LinearLayout rowUnbonding;

  public final TextView tvUnbondingTitle;

  public final TextView tvUnbondingPeriod;

  public final LinearLayout rowRedeem;

  public final TextView tvRedeemTitle;

  public final TextView tvRedeemPeriod;

  public final LinearLayout rowInstantFee;

  public final TextView tvInstantFeeTitle;

  public final TextView tvInstantFee;

  public final LinearLayout rowDepositDate;

  public final TextView tvDepositDateTitle;

  public final TextView tvDepositDate;

  public final LinearLayout rowDistributionDate;

  public final TextView tvDistributionDateTitle;

  public final TextView tvDistributionDate;

  public final TextView tvRewardTokensTitle;

  /**
   * Held as a plain LinearLayout, so the reward token entries are children added or removed at
   * runtime, not views bound here.
   */
  public final LinearLayout llRewardTokens;

  public final LinearLayout ruleHeader;

  public final TextView tvRuleTitle;

  public final ImageView ruleArrow;

  public final LinearLayout ruleContainer;

  public final TextView tvRules;

  /**
   * The radio group and its two buttons are separate fields from separate lookups; bind does not
   * check that the buttons are children of this group.
   */
  public final RadioGroup accountRadioGroup;

  public final RadioButton rbCash;

  public final RadioButton rbMargin;

  public final TextView tvAvailable;

  public final LinearLayout amountRow;

  public final EditText etAmount;

  /** The same view as etAmount. */
  public final EditText amountInput;

  public final TextView tvMax;

  public final TextView tvAmountTip;

  public final ConstraintLayout amountPanel;

  public final SeekBar seekBar;

  public final TextView percentLabel;

  public final LinearLayout llCompound;

  public final TextView tvCompoundTitle;

  public final ImageView ivCompoundTip;

  public final Space compoundSpace;

  public final SwitchCompat switchCompound;

  /** The same view as switchCompound. */
  public final SwitchCompat compoundSwitch;

  public final TextView tvEstimatedIncome;

  public final TextView tvBuyAsset;

  public final View bottomAnchor;

  public final EmptyLayout emptyLayout;

  public final LinearLayout bottomLayout;

  public final LinearLayout agreementRow;

  public final CheckBox cbAgreement;

  public final TextView tvTerms;

  public final Space agreementSpace;

  public final TextView tvBooster;

  public final MaterialButton submitButton;

  /**
   * Seventy-one parameters, twenty-eight of them TextViews and many LinearLayouts, so the order
   * must match the constructor call at the end of bind exactly. A swapped pair of same-typed
   * arguments compiles and silently points fields at the wrong views.
   */
  private ActivityAllStakingDetailBinding(LinearLayout rootView, LinearLayout titleBar, ImageView ivBack, TextView tvTitle, FrameLayout bodyFrame, NestedScrollView scrollView, LinearLayout scrollContent, LinearLayout headerRow, ImageView ivLogo, TextView tvAsset, LinearLayout flowTags, LinearLayout llBonus, TextView tvBonus, LinearLayout detailHeader, TextView tvDetailTitle, ImageView ivAccountTip, ImageView ivAprTip, ImageView detailArrow, LinearLayout detailContainer, LinearLayout rowDuration, TextView tvDurationTitle, TextView tvDuration, LinearLayout rowUnbonding, TextView tvUnbondingTitle, TextView tvUnbondingPeriod, LinearLayout rowRedeem, TextView tvRedeemTitle, TextView tvRedeemPeriod, LinearLayout rowInstantFee, TextView tvInstantFeeTitle, TextView tvInstantFee, LinearLayout rowDepositDate, TextView tvDepositDateTitle, TextView tvDepositDate, LinearLayout rowDistributionDate, TextView tvDistributionDateTitle, TextView tvDistributionDate, TextView tvRewardTokensTitle, LinearLayout llRewardTokens, LinearLayout ruleHeader, TextView tvRuleTitle, ImageView ruleArrow, LinearLayout ruleContainer, TextView tvRules, RadioGroup accountRadioGroup, RadioButton rbCash, RadioButton rbMargin, TextView tvAvailable, LinearLayout amountRow, EditText etAmount, TextView tvMax, TextView tvAmountTip, ConstraintLayout amountPanel, SeekBar seekBar, TextView percentLabel, LinearLayout llCompound, TextView tvCompoundTitle, ImageView ivCompoundTip, Space compoundSpace, SwitchCompat switchCompound, TextView tvEstimatedIncome, TextView tvBuyAsset, View bottomAnchor, EmptyLayout emptyLayout, LinearLayout bottomLayout, LinearLayout agreementRow, CheckBox cbAgreement, TextView tvTerms, Space agreementSpace, TextView tvBooster, MaterialButton submitButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.bodyFrame = bodyFrame;
    this.scrollView = scrollView;
    this.scrollContent = scrollContent;
    this.headerRow = headerRow;
    this.ivLogo = ivLogo;
    this.tvAsset = tvAsset;
    this.flowTags = flowTags;
    this.llBonus = llBonus;
    this.tvBonus = tvBonus;
    this.detailHeader = detailHeader;
    this.tvDetailTitle = tvDetailTitle;
    this.ivAccountTip = ivAccountTip;
    this.ivAprTip = ivAprTip;
    this.detailArrow = detailArrow;
    this.detailContainer = detailContainer;
    this.rowDuration = rowDuration;
    this.tvDurationTitle = tvDurationTitle;
    this.tvDuration = tvDuration;
    this.rowUnbonding = rowUnbonding;
    this.tvUnbondingTitle = tvUnbondingTitle;
    this.tvUnbondingPeriod = tvUnbondingPeriod;
    this.rowRedeem = rowRedeem;
    this.tvRedeemTitle = tvRedeemTitle;
    this.tvRedeemPeriod = tvRedeemPeriod;
    this.rowInstantFee = rowInstantFee;
    this.tvInstantFeeTitle = tvInstantFeeTitle;
    this.tvInstantFee = tvInstantFee;
    this.rowDepositDate = rowDepositDate;
    this.tvDepositDateTitle = tvDepositDateTitle;
    this.tvDepositDate = tvDepositDate;
    this.rowDistributionDate = rowDistributionDate;
    this.tvDistributionDateTitle = tvDistributionDateTitle;
    this.tvDistributionDate = tvDistributionDate;
    this.tvRewardTokensTitle = tvRewardTokensTitle;
    this.llRewardTokens = llRewardTokens;
    this.ruleHeader = ruleHeader;
    this.tvRuleTitle = tvRuleTitle;
    this.ruleArrow = ruleArrow;
    this.ruleContainer = ruleContainer;
    this.tvRules = tvRules;
    this.accountRadioGroup = accountRadioGroup;
    this.rbCash = rbCash;
    this.rbMargin = rbMargin;
    this.tvAvailable = tvAvailable;
    this.amountRow = amountRow;
    this.etAmount = etAmount;
    // amountInput takes the etAmount argument instead of a lookup of its own, so the layout needs
    // no extra id for it and the two fields always hold one widget instance.
    this.amountInput = etAmount;
    this.tvMax = tvMax;
    this.tvAmountTip = tvAmountTip;
    this.amountPanel = amountPanel;
    this.seekBar = seekBar;
    this.percentLabel = percentLabel;
    this.llCompound = llCompound;
    this.tvCompoundTitle = tvCompoundTitle;
    this.ivCompoundTip = ivCompoundTip;
    this.compoundSpace = compoundSpace;
    this.switchCompound = switchCompound;
    // compoundSwitch is filled from the same argument as switchCompound, so both names stay tied
    // to the single switch found under switch_compound.
    this.compoundSwitch = switchCompound;
    this.tvEstimatedIncome = tvEstimatedIncome;
    this.tvBuyAsset = tvBuyAsset;
    this.bottomAnchor = bottomAnchor;
    this.emptyLayout = emptyLayout;
    this.bottomLayout = bottomLayout;
    this.agreementRow = agreementRow;
    this.cbAgreement = cbAgreement;
    this.tvTerms = tvTerms;
    this.agreementSpace = agreementSpace;
    this.tvBooster = tvBooster;
    this.submitButton = submitButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container; the caller is
   * left to place the returned root.
   */
  public static ActivityAllStakingDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAllStakingDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind requires; a true
    // attachToRoot would return the parent. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_all_staking_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id; the first one missing is named in the exception.
   */
  public static ActivityAllStakingDetailBinding bind(View rootView) {
    int id;
    // The label marks the single exit for any missing view. Each failed null check breaks here
    // with id still set to that lookup's id, which the code after the block turns into the
    // exception message.
    missingId: {
      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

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

      id = R.id.body_frame;
      FrameLayout bodyFrame = ViewBindings.findChildViewById(rootView, id);
      if (bodyFrame == null) {
        break missingId;
      }

      // findChildViewById calls findViewById on the root's children, which searches each child's
      // whole subtree. Views nested deep inside the scroll view are therefore found straight from
      // the root.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.header_row;
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      id = R.id.flow_tags;
      LinearLayout flowTags = ViewBindings.findChildViewById(rootView, id);
      if (flowTags == null) {
        break missingId;
      }

      id = R.id.ll_bonus;
      LinearLayout llBonus = ViewBindings.findChildViewById(rootView, id);
      if (llBonus == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      // The detail section is fetched as header, title, two tip icons, arrow, then container; the
      // arrow and container are separate views, so any show or hide logic works on the container
      // field, not the header.
      id = R.id.detail_header;
      LinearLayout detailHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailHeader == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.iv_account_tip;
      ImageView ivAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountTip == null) {
        break missingId;
      }

      id = R.id.iv_apr_tip;
      ImageView ivAprTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAprTip == null) {
        break missingId;
      }

      id = R.id.detail_arrow;
      ImageView detailArrow = ViewBindings.findChildViewById(rootView, id);
      if (detailArrow == null) {
        break missingId;
      }

      id = R.id.detail_container;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      // Each detail row is looked up as container, then title, then value. The container comes
      // first, so a layout that drops a whole row fails on the container's id.
      id = R.id.row_duration;
      LinearLayout rowDuration = ViewBindings.findChildViewById(rootView, id);
      if (rowDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration_title;
      TextView tvDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.row_unbonding;
      LinearLayout rowUnbonding = ViewBindings.findChildViewById(rootView, id);
      if (rowUnbonding == null) {
        break missingId;
      }

      id = R.id.tv_unbonding_title;
      TextView tvUnbondingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbondingTitle == null) {
        break missingId;
      }

      id = R.id.tv_unbonding_period;
      TextView tvUnbondingPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbondingPeriod == null) {
        break missingId;
      }

      // Example: if row_redeem were absent, the twenty-four lookups before it succeed and bind
      // throws with id equal to R.id.row_redeem, so the title and value lookups of that row never
      // run.
      id = R.id.row_redeem;
      LinearLayout rowRedeem = ViewBindings.findChildViewById(rootView, id);
      if (rowRedeem == null) {
        break missingId;
      }

      id = R.id.tv_redeem_title;
      TextView tvRedeemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemTitle == null) {
        break missingId;
      }

      id = R.id.tv_redeem_period;
      TextView tvRedeemPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemPeriod == null) {
        break missingId;
      }

      id = R.id.row_instant_fee;
      LinearLayout rowInstantFee = ViewBindings.findChildViewById(rootView, id);
      if (rowInstantFee == null) {
        break missingId;
      }

      id = R.id.tv_instant_fee_title;
      TextView tvInstantFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstantFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_instant_fee;
      TextView tvInstantFee = ViewBindings.findChildViewById(rootView, id);
      if (tvInstantFee == null) {
        break missingId;
      }

      id = R.id.row_deposit_date;
      LinearLayout rowDepositDate = ViewBindings.findChildViewById(rootView, id);
      if (rowDepositDate == null) {
        break missingId;
      }

      id = R.id.tv_deposit_date_title;
      TextView tvDepositDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_deposit_date;
      TextView tvDepositDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositDate == null) {
        break missingId;
      }

      id = R.id.row_distribution_date;
      LinearLayout rowDistributionDate = ViewBindings.findChildViewById(rootView, id);
      if (rowDistributionDate == null) {
        break missingId;
      }

      id = R.id.tv_distribution_date_title;
      TextView tvDistributionDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionDateTitle == null) {
        break missingId;
      }

      id = R.id.tv_distribution_date;
      TextView tvDistributionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionDate == null) {
        break missingId;
      }

      // The reward tokens title is looked up before its LinearLayout, unlike the detail rows,
      // where the container comes first; a layout missing both reports tv_reward_tokens_title.
      id = R.id.tv_reward_tokens_title;
      TextView tvRewardTokensTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTokensTitle == null) {
        break missingId;
      }

      id = R.id.ll_reward_tokens;
      LinearLayout llRewardTokens = ViewBindings.findChildViewById(rootView, id);
      if (llRewardTokens == null) {
        break missingId;
      }

      id = R.id.rule_header;
      LinearLayout ruleHeader = ViewBindings.findChildViewById(rootView, id);
      if (ruleHeader == null) {
        break missingId;
      }

      id = R.id.tv_rule_title;
      TextView tvRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTitle == null) {
        break missingId;
      }

      id = R.id.rule_arrow;
      ImageView ruleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ruleArrow == null) {
        break missingId;
      }

      // The rules container and its TextView are both required, and ruleContainer is found before
      // tvRules, so a missing container is reported even when the text view is present.
      id = R.id.rule_container;
      LinearLayout ruleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ruleContainer == null) {
        break missingId;
      }

      id = R.id.tv_rules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.account_radio_group;
      RadioGroup accountRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountRadioGroup == null) {
        break missingId;
      }

      id = R.id.rb_cash;
      RadioButton rbCash = ViewBindings.findChildViewById(rootView, id);
      if (rbCash == null) {
        break missingId;
      }

      id = R.id.rb_margin;
      RadioButton rbMargin = ViewBindings.findChildViewById(rootView, id);
      if (rbMargin == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.amount_row;
      LinearLayout amountRow = ViewBindings.findChildViewById(rootView, id);
      if (amountRow == null) {
        break missingId;
      }

      // This is the only lookup for the amount input; the constructor assigns the result to both
      // etAmount and amountInput.
      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_amount_tip;
      TextView tvAmountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTip == null) {
        break missingId;
      }

      id = R.id.amount_panel;
      ConstraintLayout amountPanel = ViewBindings.findChildViewById(rootView, id);
      if (amountPanel == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // The generic lookup's result is cast to SeekBar at this assignment. A view of another class
      // under seek_bar throws ClassCastException here, not the missing-view NullPointerException.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.percent_label;
      TextView percentLabel = ViewBindings.findChildViewById(rootView, id);
      if (percentLabel == null) {
        break missingId;
      }

      id = R.id.ll_compound;
      LinearLayout llCompound = ViewBindings.findChildViewById(rootView, id);
      if (llCompound == null) {
        break missingId;
      }

      id = R.id.tv_compound_title;
      TextView tvCompoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompoundTitle == null) {
        break missingId;
      }

      id = R.id.iv_compound_tip;
      ImageView ivCompoundTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCompoundTip == null) {
        break missingId;
      }

      id = R.id.compound_space;
      Space compoundSpace = ViewBindings.findChildViewById(rootView, id);
      if (compoundSpace == null) {
        break missingId;
      }

      id = R.id.switch_compound;
      // The one switch lookup feeds both switchCompound and compoundSwitch.
      SwitchCompat switchCompound = ViewBindings.findChildViewById(rootView, id);
      if (switchCompound == null) {
        break missingId;
      }

      id = R.id.tv_estimated_income;
      TextView tvEstimatedIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedIncome == null) {
        break missingId;
      }

      id = R.id.tv_buy_asset;
      TextView tvBuyAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAsset == null) {
        break missingId;
      }

      id = R.id.bottom_anchor;
      // Declared as View, so any widget class under bottom_anchor passes the lookup; only its
      // presence is checked.
      View bottomAnchor = ViewBindings.findChildViewById(rootView, id);
      if (bottomAnchor == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // The empty-state widget is a custom class, so the view under empty_layout must be that
      // class or a subclass, or the assignment's cast fails.
      EmptyLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.agreement_row;
      LinearLayout agreementRow = ViewBindings.findChildViewById(rootView, id);
      if (agreementRow == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      // The checkbox and terms text are separate lookups; nothing here links the checkbox's
      // checked state to the submit button.
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.agreement_space;
      Space agreementSpace = ViewBindings.findChildViewById(rootView, id);
      if (agreementSpace == null) {
        break missingId;
      }

      id = R.id.tv_booster;
      TextView tvBooster = ViewBindings.findChildViewById(rootView, id);
      if (tvBooster == null) {
        break missingId;
      }

      id = R.id.submit_button;
      // The seventieth and last lookup. If it is the only missing view, every earlier lookup has
      // already run before bind throws.
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Argument order follows the lookup order above and must match the constructor's parameter
      // list, with etAmount and switchCompound passed once each. The root cast to LinearLayout
      // happens only here, after all seventy lookups.
      return new ActivityAllStakingDetailBinding((LinearLayout) rootView, titleBar, ivBack, tvTitle, bodyFrame, scrollView, scrollContent, headerRow, ivLogo, tvAsset, flowTags, llBonus, tvBonus, detailHeader, tvDetailTitle, ivAccountTip, ivAprTip, detailArrow, detailContainer, rowDuration, tvDurationTitle, tvDuration, rowUnbonding, tvUnbondingTitle, tvUnbondingPeriod, rowRedeem, tvRedeemTitle, tvRedeemPeriod, rowInstantFee, tvInstantFeeTitle, tvInstantFee, rowDepositDate, tvDepositDateTitle, tvDepositDate, rowDistributionDate, tvDistributionDateTitle, tvDistributionDate, tvRewardTokensTitle, llRewardTokens, ruleHeader, tvRuleTitle, ruleArrow, ruleContainer, tvRules, accountRadioGroup, rbCash, rbMargin, tvAvailable, amountRow, etAmount, tvMax, tvAmountTip, amountPanel, seekBar, percentLabel, llCompound, tvCompoundTitle, ivCompoundTip, compoundSpace, switchCompound, tvEstimatedIncome, tvBuyAsset, bottomAnchor, emptyLayout, bottomLayout, agreementRow, cbAgreement, tvTerms, agreementSpace, tvBooster, submitButton);
    }
    // getResourceName returns the id's full package:type/entry name, so the message points to the
    // exact entry in the layout that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
