/*
 * Gives typed, final references to thirty-seven child views of one earn checkout preview layout,
 * plus its root. inflate builds the layout with no parent and passes the root to bind. bind looks
 * each id up among the root's descendants in alphabetical id order and stops at the first one that
 * is absent; if all are found, it hands them to the constructor. A missing view ends in a
 * NullPointerException that names its id, and a view of the wrong class fails its typed
 * assignment, so the layout file and these fields must change together.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.widget.loading.IosLoadingButton;

/**
 * Views of act_earn_checkout_preview_layout that CheckoutResultCallback reaches.
 */
public final class ActEarnCheckoutPreviewLayoutBinding implements ViewBinding {
  /**
   * bind casts the inflated root to this type, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as the app's IosLoadingButton, so the view under btn_confirm must be that class or a
   * subclass of it.
   */
  @NonNull
  public final IosLoadingButton btnConfirm;

  /**
   * A CheckBox anywhere below the root, at any depth, satisfies bind.
   */
  @NonNull
  public final CheckBox cbAgreement;

  /**
   * Typed as a plain View, so bind accepts any view class under conversion_view; only View methods
   * can be reached without a cast.
   */
  @NonNull
  public final View conversionView;

  @NonNull
  public final ImageView ivBack;

  /**
   * ImageView; a subclass of ImageView under iv_card_type also passes the typed assignment in
   * bind.
   */
  @NonNull
  public final ImageView ivCardType;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConvertLogo;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Each layout field needs a LinearLayout or a subclass; another ViewGroup type under the same id
   * fails in bind.
   */
  @NonNull
  public final LinearLayout layoutBalance;

  @NonNull
  public final LinearLayout layoutCompoundMode;

  @NonNull
  public final LinearLayout layoutFees;

  @NonNull
  public final LinearLayout layoutPaymentCurrency;

  @NonNull
  public final LinearLayout layoutPaymentMethod;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final LinearLayout layoutRedemptionPeriod;

  /**
   * Typed as AppCompat's SwitchCompat. The platform Switch is not a subclass of it, so a platform
   * Switch under sc_compound_mode would fail the typed assignment in bind.
   */
  @NonNull
  public final SwitchCompat scCompoundMode;

  @NonNull
  public final TextView tvAssetCode;

  @NonNull
  public final TextView tvAvgEstApyValue;

  @NonNull
  public final TextView tvBalanceValue;

  @NonNull
  public final TextView tvCardLastNum;

  @NonNull
  public final TextView tvCompoundMode;

  @NonNull
  public final TextView tvEarnAmount;

  @NonNull
  public final TextView tvEarnAmountValue;

  @NonNull
  public final TextView tvEarnYieldGenerator;

  @NonNull
  public final TextView tvFees;

  @NonNull
  public final TextView tvInterestPaymentPeriod;

  @NonNull
  public final TextView tvPayCurrency;

  @NonNull
  public final TextView tvPreviewEarningContent;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvRedemptionPeriod;

  @NonNull
  public final TextView tvRedemptionPeriodTitle;

  @NonNull
  public final TextView tvRewardTitle;

  @NonNull
  public final TextView tvRewardValue;

  @NonNull
  public final TextView tvYieldGeneratorValue;

  /**
   * Like conversionView, typed as a plain View, so its class in the layout may change without
   * touching this file.
   */
  @NonNull
  public final View vLineCompoundMode;

  @NonNull
  public final TextView valueText;

  /**
   * Stores each of the thirty-eight arguments as given and checks nothing. bind is the path that
   * ensures every view is present, so any other caller must guarantee that itself.
   */
  public ActEarnCheckoutPreviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IosLoadingButton btnConfirm, @NonNull CheckBox cbAgreement,
      @NonNull View conversionView, @NonNull ImageView ivBack, @NonNull ImageView ivCardType,
      @NonNull ImageView ivClose, @NonNull ImageView ivConvertLogo, @NonNull ImageView ivLogo,
      @NonNull LinearLayout layoutBalance, @NonNull LinearLayout layoutCompoundMode,
      @NonNull LinearLayout layoutFees, @NonNull LinearLayout layoutPaymentCurrency,
      @NonNull LinearLayout layoutPaymentMethod, @NonNull LinearLayout layoutPrice,
      @NonNull LinearLayout layoutRedemptionPeriod, @NonNull SwitchCompat scCompoundMode,
      @NonNull TextView tvAssetCode, @NonNull TextView tvAvgEstApyValue,
      @NonNull TextView tvBalanceValue, @NonNull TextView tvCardLastNum,
      @NonNull TextView tvCompoundMode, @NonNull TextView tvEarnAmount,
      @NonNull TextView tvEarnAmountValue, @NonNull TextView tvEarnYieldGenerator,
      @NonNull TextView tvFees, @NonNull TextView tvInterestPaymentPeriod,
      @NonNull TextView tvPayCurrency, @NonNull TextView tvPreviewEarningContent,
      @NonNull TextView tvPrice, @NonNull TextView tvProtocol,
      @NonNull TextView tvRedemptionPeriod, @NonNull TextView tvRedemptionPeriodTitle,
      @NonNull TextView tvRewardTitle, @NonNull TextView tvRewardValue,
      @NonNull TextView tvYieldGeneratorValue, @NonNull View vLineCompoundMode,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.cbAgreement = cbAgreement;
    this.conversionView = conversionView;
    this.ivBack = ivBack;
    this.ivCardType = ivCardType;
    this.ivClose = ivClose;
    this.ivConvertLogo = ivConvertLogo;
    this.ivLogo = ivLogo;
    this.layoutBalance = layoutBalance;
    this.layoutCompoundMode = layoutCompoundMode;
    this.layoutFees = layoutFees;
    this.layoutPaymentCurrency = layoutPaymentCurrency;
    this.layoutPaymentMethod = layoutPaymentMethod;
    this.layoutPrice = layoutPrice;
    this.layoutRedemptionPeriod = layoutRedemptionPeriod;
    this.scCompoundMode = scCompoundMode;
    this.tvAssetCode = tvAssetCode;
    this.tvAvgEstApyValue = tvAvgEstApyValue;
    this.tvBalanceValue = tvBalanceValue;
    this.tvCardLastNum = tvCardLastNum;
    this.tvCompoundMode = tvCompoundMode;
    this.tvEarnAmount = tvEarnAmount;
    this.tvEarnAmountValue = tvEarnAmountValue;
    this.tvEarnYieldGenerator = tvEarnYieldGenerator;
    this.tvFees = tvFees;
    this.tvInterestPaymentPeriod = tvInterestPaymentPeriod;
    this.tvPayCurrency = tvPayCurrency;
    this.tvPreviewEarningContent = tvPreviewEarningContent;
    this.tvPrice = tvPrice;
    this.tvProtocol = tvProtocol;
    this.tvRedemptionPeriod = tvRedemptionPeriod;
    this.tvRedemptionPeriodTitle = tvRedemptionPeriodTitle;
    this.tvRewardTitle = tvRewardTitle;
    this.tvRewardValue = tvRewardValue;
    this.tvYieldGeneratorValue = tvYieldGeneratorValue;
    this.vLineCompoundMode = vLineCompoundMode;
    this.valueText = valueText;
  }

  /**
   * Returns the root as a LinearLayout, so callers get its own type without a cast; this is the
   * view to attach to the screen or dialog.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root's layout_ attributes are not
   * applied here and the root is not attached anywhere; the caller adds getRoot() itself.
   */
  @NonNull
  public static ActEarnCheckoutPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.act_earn_checkout_preview_layout, null, false));
  }

  /**
   * Accepts a root that has already been inflated elsewhere, and gives the same result or the same
   * failure as inflate, because inflate goes through here.
   */
  @NonNull
  public static ActEarnCheckoutPreviewLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // A break leaves this labelled block, skips the return and falls through to the throw below;
    // if every lookup succeeds, the method returns from inside the block.
    missingId: {
      // Lookups run in alphabetical id order, the same order as the fields. So if tv_fees and
      // tv_price are both absent, the break happens at tv_fees and the message names tv_fees.
      id = R.id.btn_confirm;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast on assignment, so a view of another class under btn_confirm throws
      // ClassCastException here rather than giving null.
      IosLoadingButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.conversion_view;
      // The local is typed View, so this lookup fails only when the id is absent, never because of
      // the view's class.
      View conversionView = ViewBindings.findChildViewById(rootView, id);
      if (conversionView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_card_type;
      ImageView ivCardType = ViewBindings.findChildViewById(rootView, id);
      if (ivCardType == null) {
        break missingId;
      }

      // If this id appears more than once below the root, the search returns the match under the
      // earliest child, and the later ones are never bound.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_convert_logo;
      ImageView ivConvertLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivConvertLogo == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_balance;
      LinearLayout layoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalance == null) {
        break missingId;
      }

      id = R.id.layout_compound_mode;
      LinearLayout layoutCompoundMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompoundMode == null) {
        break missingId;
      }

      id = R.id.layout_fees;
      LinearLayout layoutFees = ViewBindings.findChildViewById(rootView, id);
      if (layoutFees == null) {
        break missingId;
      }

      id = R.id.layout_payment_currency;
      LinearLayout layoutPaymentCurrency = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentCurrency == null) {
        break missingId;
      }

      id = R.id.layout_payment_method;
      LinearLayout layoutPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentMethod == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_redemption_period;
      LinearLayout layoutRedemptionPeriod = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedemptionPeriod == null) {
        break missingId;
      }

      id = R.id.sc_compound_mode;
      // The cast on assignment is where a platform Switch under this id would throw
      // ClassCastException.
      SwitchCompat scCompoundMode = ViewBindings.findChildViewById(rootView, id);
      if (scCompoundMode == null) {
        break missingId;
      }

      id = R.id.tv_asset_code;
      TextView tvAssetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetCode == null) {
        break missingId;
      }

      id = R.id.tv_avg_est_apy_value;
      TextView tvAvgEstApyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgEstApyValue == null) {
        break missingId;
      }

      id = R.id.tv_balance_value;
      TextView tvBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceValue == null) {
        break missingId;
      }

      id = R.id.tv_card_last_num;
      TextView tvCardLastNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardLastNum == null) {
        break missingId;
      }

      id = R.id.tv_compound_mode;
      TextView tvCompoundMode = ViewBindings.findChildViewById(rootView, id);
      if (tvCompoundMode == null) {
        break missingId;
      }

      id = R.id.tv_earn_amount;
      TextView tvEarnAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnAmount == null) {
        break missingId;
      }

      // Ids match whole, so a view under tv_earn_amount does not stand in for
      // tv_earn_amount_value; both must exist.
      id = R.id.tv_earn_amount_value;
      TextView tvEarnAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnAmountValue == null) {
        break missingId;
      }

      id = R.id.tv_earn_yield_generator;
      TextView tvEarnYieldGenerator = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnYieldGenerator == null) {
        break missingId;
      }

      id = R.id.tv_fees;
      TextView tvFees = ViewBindings.findChildViewById(rootView, id);
      if (tvFees == null) {
        break missingId;
      }

      id = R.id.tv_interest_payment_period;
      TextView tvInterestPaymentPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestPaymentPeriod == null) {
        break missingId;
      }

      id = R.id.tv_pay_currency;
      TextView tvPayCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvPayCurrency == null) {
        break missingId;
      }

      id = R.id.tv_preview_earning_content;
      TextView tvPreviewEarningContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewEarningContent == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_redemption_period;
      TextView tvRedemptionPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionPeriod == null) {
        break missingId;
      }

      // The same rule applies here: tv_redemption_period_title is a separate id from
      // tv_redemption_period, and each needs its own view.
      id = R.id.tv_redemption_period_title;
      TextView tvRedemptionPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionPeriodTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward_title;
      TextView tvRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTitle == null) {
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

      id = R.id.v_line_compound_mode;
      View vLineCompoundMode = ViewBindings.findChildViewById(rootView, id);
      if (vLineCompoundMode == null) {
        break missingId;
      }

      // This is the last lookup; passing its check means all thirty-seven views exist, so none of
      // the constructor's arguments is null.
      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActEarnCheckoutPreviewLayoutBinding((LinearLayout) rootView, btnConfirm,
          cbAgreement, conversionView, ivBack, ivCardType, ivClose, ivConvertLogo, ivLogo,
          layoutBalance, layoutCompoundMode, layoutFees, layoutPaymentCurrency,
          layoutPaymentMethod, layoutPrice, layoutRedemptionPeriod, scCompoundMode, tvAssetCode,
          tvAvgEstApyValue, tvBalanceValue, tvCardLastNum, tvCompoundMode, tvEarnAmount,
          tvEarnAmountValue, tvEarnYieldGenerator, tvFees, tvInterestPaymentPeriod, tvPayCurrency,
          tvPreviewEarningContent, tvPrice, tvProtocol, tvRedemptionPeriod,
          tvRedemptionPeriodTitle, tvRewardTitle, tvRewardValue, tvYieldGeneratorValue,
          vLineCompoundMode, valueText);
    }
    // id still holds the lookup that failed, and getResourceName turns it into the full resource
    // name, for example one ending in id/value_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout out of step with these fields stops inflate or
    // bind at once, before any field can be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
