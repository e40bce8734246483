/*
 * Gives typed access to 35 views of activity_defi_product_detail under a LinearLayout root: two
 * buttons, an amount EditText, seven ImageViews, six LinearLayouts, a NestedScrollView, a platform
 * SeekBar and seventeen TextViews. The single inflate method always inflates without a parent and
 * hands the root to bind. Bind looks the views up in alphabetical id order and passes them to the
 * public constructor in the same order. A binding from bind holds only non-null views; one built
 * through the constructor directly carries whatever the caller passed.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

/**
 * Views of activity_defi_product_detail that DefiActionConsumer reaches.
 */
public final class ActivityDefiProductDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnDeposit;

  @NonNull
  public final Button btnInputAction;

  @NonNull
  public final EditText etAmount;

  /**
   * The seven ImageView fields start here and run to ivRuleArrow; each is bound by an iv_ id of
   * the same stem.
   */
  @NonNull
  public final ImageView ivAccountTip;

  @NonNull
  public final ImageView ivAprTip;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivProductInfoArrow;

  @NonNull
  public final ImageView ivRedemptionTip;

  @NonNull
  public final ImageView ivRuleArrow;

  /**
   * The six LinearLayout fields from llBonus to llTags are children found by id, distinct from
   * rootView.
   */
  @NonNull
  public final LinearLayout llBonus;

  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final LinearLayout llProductInfoHeader;

  @NonNull
  public final LinearLayout llRewardTokens;

  @NonNull
  public final LinearLayout llRuleHeader;

  @NonNull
  public final LinearLayout llTags;

  /**
   * NestedScrollView comes from androidx.core, not the platform ScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This is the platform android.widget.SeekBar, not a custom seek bar class.
   */
  @NonNull
  public final SeekBar seekBar;

  /**
   * The seventeen TextView fields run from tvAgreement to tvSeekPercent in alphabetical order,
   * matching both the constructor parameters and the lookup order in bind.
   */
  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAnnualReward;

  @NonNull
  public final TextView tvAsset;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvBuyAsset;

  @NonNull
  public final TextView tvDepositDate;

  @NonNull
  public final TextView tvDistributionDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMaxDeposit;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvRedemptionDays;

  @NonNull
  public final TextView tvRedemptionPeriod;

  @NonNull
  public final TextView tvRewardRate;

  @NonNull
  public final TextView tvRuleDescription;

  @NonNull
  public final TextView tvSeekPercent;

  public ActivityDefiProductDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDeposit, @NonNull Button btnInputAction, @NonNull EditText etAmount,
      @NonNull ImageView ivAccountTip, @NonNull ImageView ivAprTip, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull ImageView ivProductInfoArrow,
      @NonNull ImageView ivRedemptionTip, @NonNull ImageView ivRuleArrow,
      @NonNull LinearLayout llBonus, @NonNull LinearLayout llProductInfo,
      @NonNull LinearLayout llProductInfoHeader, @NonNull LinearLayout llRewardTokens,
      @NonNull LinearLayout llRuleHeader, @NonNull LinearLayout llTags,
      @NonNull NestedScrollView scrollView, @NonNull SeekBar seekBar,
      @NonNull TextView tvAgreement, @NonNull TextView tvAnnualReward, @NonNull TextView tvAsset,
      @NonNull TextView tvAvailable, @NonNull TextView tvBonus, @NonNull TextView tvBuyAsset,
      @NonNull TextView tvDepositDate, @NonNull TextView tvDistributionDate,
      @NonNull TextView tvDuration, @NonNull TextView tvMax, @NonNull TextView tvMaxDeposit,
      @NonNull TextView tvProductName, @NonNull TextView tvRedemptionDays,
      @NonNull TextView tvRedemptionPeriod, @NonNull TextView tvRewardRate,
      @NonNull TextView tvRuleDescription, @NonNull TextView tvSeekPercent) {
    // These are plain reference assignments. The binding holds the views for as long as it lives,
    // so keeping it beyond the views' owner keeps them reachable.
    this.rootView = rootView;
    this.btnDeposit = btnDeposit;
    this.btnInputAction = btnInputAction;
    this.etAmount = etAmount;
    this.ivAccountTip = ivAccountTip;
    this.ivAprTip = ivAprTip;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivProductInfoArrow = ivProductInfoArrow;
    this.ivRedemptionTip = ivRedemptionTip;
    this.ivRuleArrow = ivRuleArrow;
    this.llBonus = llBonus;
    this.llProductInfo = llProductInfo;
    this.llProductInfoHeader = llProductInfoHeader;
    this.llRewardTokens = llRewardTokens;
    this.llRuleHeader = llRuleHeader;
    this.llTags = llTags;
    this.scrollView = scrollView;
    this.seekBar = seekBar;
    this.tvAgreement = tvAgreement;
    this.tvAnnualReward = tvAnnualReward;
    this.tvAsset = tvAsset;
    this.tvAvailable = tvAvailable;
    this.tvBonus = tvBonus;
    this.tvBuyAsset = tvBuyAsset;
    this.tvDepositDate = tvDepositDate;
    this.tvDistributionDate = tvDistributionDate;
    this.tvDuration = tvDuration;
    this.tvMax = tvMax;
    this.tvMaxDeposit = tvMaxDeposit;
    this.tvProductName = tvProductName;
    this.tvRedemptionDays = tvRedemptionDays;
    this.tvRedemptionPeriod = tvRedemptionPeriod;
    this.tvRewardRate = tvRewardRate;
    this.tvRuleDescription = tvRuleDescription;
    this.tvSeekPercent = tvSeekPercent;
  }

  /**
   * Returns the same LinearLayout stored by the constructor; for a bind-built instance, this is
   * the inflated root itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only a null-parent inflate is offered. The root's XML layout params are ignored, and the
   * caller must attach the returned root, for example by setting it as the content view.
   */
  @NonNull
  public static ActivityDefiProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_defi_product_detail, null, false));
  }

  @NonNull
  public static ActivityDefiProductDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each break jumps past the return to the exception code with id unchanged. For example, if
    // both iv_logo and tv_max are absent, iv_logo is reached first and is the one named.
    missingId: {
      id = R.id.btn_deposit;
      // Lookups return the generic type they are assigned to. A view with the right id but a
      // different class therefore throws ClassCastException here rather than breaking out.
      Button btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.btn_input_action;
      Button btnInputAction = ViewBindings.findChildViewById(rootView, id);
      if (btnInputAction == null) {
        break missingId;
      }

      // et_amount must be an EditText or a subclass, checked by the cast at this assignment.
      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_product_info_arrow;
      ImageView ivProductInfoArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivProductInfoArrow == null) {
        break missingId;
      }

      id = R.id.iv_redemption_tip;
      ImageView ivRedemptionTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRedemptionTip == null) {
        break missingId;
      }

      id = R.id.iv_rule_arrow;
      ImageView ivRuleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRuleArrow == null) {
        break missingId;
      }

      // ll_product_info and ll_product_info_header are separate ids, and each needs its own view
      // in the layout.
      id = R.id.ll_bonus;
      LinearLayout llBonus = ViewBindings.findChildViewById(rootView, id);
      if (llBonus == null) {
        break missingId;
      }

      id = R.id.ll_product_info;
      LinearLayout llProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.ll_product_info_header;
      LinearLayout llProductInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (llProductInfoHeader == null) {
        break missingId;
      }

      // ll_reward_tokens is bound as a LinearLayout container; bind does not touch its children.
      id = R.id.ll_reward_tokens;
      LinearLayout llRewardTokens = ViewBindings.findChildViewById(rootView, id);
      if (llRewardTokens == null) {
        break missingId;
      }

      id = R.id.ll_rule_header;
      LinearLayout llRuleHeader = ViewBindings.findChildViewById(rootView, id);
      if (llRuleHeader == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      // scroll_view must be a NestedScrollView; a plain ScrollView with this id would fail the
      // cast at this assignment.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // seek_bar must resolve to the platform SeekBar or a subclass of it.
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_annual_reward;
      TextView tvAnnualReward = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnualReward == null) {
        break missingId;
      }

      id = R.id.tv_asset;
      TextView tvAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvAsset == null) {
        break missingId;
      }

      // tv_available is found by id only. Its text stays as the layout defines it, since bind sets
      // no content on any view.
      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_buy_asset;
      TextView tvBuyAsset = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyAsset == null) {
        break missingId;
      }

      // tv_deposit_date and tv_distribution_date are two separate required views; if either is
      // absent, the binding cannot be built.
      id = R.id.tv_deposit_date;
      TextView tvDepositDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositDate == null) {
        break missingId;
      }

      id = R.id.tv_distribution_date;
      TextView tvDistributionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributionDate == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // tv_max and tv_max_deposit are distinct ids. A lookup by id matches exactly, so the shorter
      // name never finds the longer one.
      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_max_deposit;
      TextView tvMaxDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxDeposit == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_redemption_days;
      TextView tvRedemptionDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionDays == null) {
        break missingId;
      }

      id = R.id.tv_redemption_period;
      TextView tvRedemptionPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionPeriod == null) {
        break missingId;
      }

      id = R.id.tv_reward_rate;
      TextView tvRewardRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardRate == null) {
        break missingId;
      }

      id = R.id.tv_rule_description;
      TextView tvRuleDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleDescription == null) {
        break missingId;
      }

      // tv_seek_percent is the last of the 35 lookups, so a missing view here is reported only
      // once all the others were found.
      id = R.id.tv_seek_percent;
      TextView tvSeekPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekPercent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityDefiProductDetailBinding((LinearLayout) rootView, btnDeposit,
          btnInputAction, etAmount, ivAccountTip, ivAprTip, ivBack, ivLogo, ivProductInfoArrow,
          ivRedemptionTip, ivRuleArrow, llBonus, llProductInfo, llProductInfoHeader,
          llRewardTokens, llRuleHeader, llTags, scrollView, seekBar, tvAgreement, tvAnnualReward,
          tvAsset, tvAvailable, tvBonus, tvBuyAsset, tvDepositDate, tvDistributionDate, tvDuration,
          tvMax, tvMaxDeposit, tvProductName, tvRedemptionDays, tvRedemptionPeriod, tvRewardRate,
          tvRuleDescription, tvSeekPercent);
    }
    // getResourceName gives the package:type/entry name of id. If id itself is not a known
    // resource, it throws Resources.NotFoundException instead of reaching the throw below.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException rather than as a null binding, so callers
    // never receive a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
