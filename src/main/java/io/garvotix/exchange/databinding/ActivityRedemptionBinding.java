/*
 * Inflates activity_redemption and binds thirty-four views of a redemption form. They include a
 * product selector, amount inputs with max and minimum-redeem rows, and a second amount section
 * under layout_kava. They also include equivalent and available amounts, two radio groups with
 * their buttons, the receive amount, fee, tips, terms and a confirm Button. bind resolves every id
 * in field order inside a labeled block and builds the binding only when all are found; the first
 * gap sends it to the throw after the block. Either inflate overload ends in bind, and rootView is
 * both a public field and the value of getRoot.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ascendex.exchange.R;

public final class ActivityRedemptionBinding implements ViewBinding {
  /**
   * This field is public and is also returned by getRoot; both give the same LinearLayout.
   */
  public final LinearLayout rootView;

  public final ImageView ivBack;

  public final TextView tvTitle;

  public final LinearLayout layoutProduct;

  public final TextView tvProductName;

  public final ImageView ivProductArrow;

  public final TextView tvRedemptionAmountTitle;

  public final TextView currencyToggle;

  public final EditText etAmount;

  public final TextView tvMax;

  public final LinearLayout layoutMinRedeem;

  public final TextView tvMinRedeemAmount;

  /**
   * layout_kava is a required id like every other. bind fails if this LinearLayout is absent from
   * the layout, whether or not the screen ever shows it.
   */
  public final LinearLayout layoutKava;

  public final EditText etSubAmount;

  /**
   * etAmount2, layoutMinRedeem2 and tvMinRedeemAmount2 use ids separate from etAmount,
   * layoutMinRedeem and tvMinRedeemAmount, and the layout must contain both sets.
   */
  public final EditText etAmount2;

  public final LinearLayout layoutMinRedeem2;

  public final TextView tvMinRedeemAmount2;

  public final TextView tvUsdAmount;

  public final TextView tvEquivalentAmount;

  public final TextView tvAvailable;

  public final TextView tvAvailableAmount;

  public final ImageView ivInstantTips;

  /**
   * This RadioGroup is looked up by id. checkInstant and checkRegular are looked up separately
   * from the root, not through this group.
   */
  public final RadioGroup rgRedemptionType;

  public final RadioButton checkInstant;

  public final RadioButton checkRegular;

  public final TextView tvRedemptionTypeTips;

  public final LinearLayout layoutInstantCash;

  /**
   * This is the second RadioGroup, looked up the same way, with checkCash and checkMargin found
   * separately.
   */
  public final RadioGroup rgAccount;

  public final RadioButton checkCash;

  public final RadioButton checkMargin;

  public final TextView tvReceiveAmount;

  public final TextView tvFee;

  public final TextView tvRewardTips;

  public final TextView tvTerms;

  /**
   * The field is typed as android.widget.Button, so a MaterialButton or other subclass under
   * btn_confirm also passes the cast.
   */
  public final Button btnConfirm;

  /**
   * The constructor is public and unchecked, with thirty-five parameters in field order. Swapping
   * two arguments of the same type, such as two TextViews, still compiles but binds the wrong
   * views, so keep the order in step with bind.
   */
  public ActivityRedemptionBinding(LinearLayout rootView, ImageView ivBack, TextView tvTitle, LinearLayout layoutProduct, TextView tvProductName, ImageView ivProductArrow, TextView tvRedemptionAmountTitle, TextView currencyToggle, EditText etAmount, TextView tvMax, LinearLayout layoutMinRedeem, TextView tvMinRedeemAmount, LinearLayout layoutKava, EditText etSubAmount, EditText etAmount2, LinearLayout layoutMinRedeem2, TextView tvMinRedeemAmount2, TextView tvUsdAmount, TextView tvEquivalentAmount, TextView tvAvailable, TextView tvAvailableAmount, ImageView ivInstantTips, RadioGroup rgRedemptionType, RadioButton checkInstant, RadioButton checkRegular, TextView tvRedemptionTypeTips, LinearLayout layoutInstantCash, RadioGroup rgAccount, RadioButton checkCash, RadioButton checkMargin, TextView tvReceiveAmount, TextView tvFee, TextView tvRewardTips, TextView tvTerms, Button btnConfirm) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.layoutProduct = layoutProduct;
    this.tvProductName = tvProductName;
    this.ivProductArrow = ivProductArrow;
    this.tvRedemptionAmountTitle = tvRedemptionAmountTitle;
    this.currencyToggle = currencyToggle;
    this.etAmount = etAmount;
    this.tvMax = tvMax;
    this.layoutMinRedeem = layoutMinRedeem;
    this.tvMinRedeemAmount = tvMinRedeemAmount;
    this.layoutKava = layoutKava;
    this.etSubAmount = etSubAmount;
    this.etAmount2 = etAmount2;
    this.layoutMinRedeem2 = layoutMinRedeem2;
    this.tvMinRedeemAmount2 = tvMinRedeemAmount2;
    this.tvUsdAmount = tvUsdAmount;
    this.tvEquivalentAmount = tvEquivalentAmount;
    this.tvAvailable = tvAvailable;
    this.tvAvailableAmount = tvAvailableAmount;
    this.ivInstantTips = ivInstantTips;
    this.rgRedemptionType = rgRedemptionType;
    this.checkInstant = checkInstant;
    this.checkRegular = checkRegular;
    this.tvRedemptionTypeTips = tvRedemptionTypeTips;
    this.layoutInstantCash = layoutInstantCash;
    this.rgAccount = rgAccount;
    this.checkCash = checkCash;
    this.checkMargin = checkMargin;
    this.tvReceiveAmount = tvReceiveAmount;
    this.tvFee = tvFee;
    this.tvRewardTips = tvRewardTips;
    this.tvTerms = tvTerms;
    this.btnConfirm = btnConfirm;
  }

  public static ActivityRedemptionBinding inflate(LayoutInflater inflater) {
    // A null parent with false means the root is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityRedemptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. The addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_redemption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRedemptionBinding bind(View rootView) {
    int id;
    // The block ends only by return or break, so the throw after it runs only after a failed
    // lookup.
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
      id = R.id.layout_product;
      LinearLayout layoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }
      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }
      id = R.id.iv_product_arrow;
      ImageView ivProductArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivProductArrow == null) {
        break missingId;
      }
      id = R.id.tv_redemption_amount_title;
      TextView tvRedemptionAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionAmountTitle == null) {
        break missingId;
      }
      id = R.id.currency_toggle;
      TextView currencyToggle = ViewBindings.findChildViewById(rootView, id);
      if (currencyToggle == null) {
        break missingId;
      }
      id = R.id.et_amount;
      // The cast to EditText happens at this assignment, so a different class under et_amount
      // throws ClassCastException rather than the missing-view message.
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }
      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }
      id = R.id.layout_min_redeem;
      LinearLayout layoutMinRedeem = ViewBindings.findChildViewById(rootView, id);
      if (layoutMinRedeem == null) {
        break missingId;
      }
      id = R.id.tv_min_redeem_amount;
      TextView tvMinRedeemAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinRedeemAmount == null) {
        break missingId;
      }
      id = R.id.layout_kava;
      LinearLayout layoutKava = ViewBindings.findChildViewById(rootView, id);
      if (layoutKava == null) {
        break missingId;
      }
      id = R.id.et_sub_amount;
      EditText etSubAmount = ViewBindings.findChildViewById(rootView, id);
      if (etSubAmount == null) {
        break missingId;
      }
      // et_amount2 is checked after et_sub_amount, so when both are absent the message names
      // et_sub_amount.
      id = R.id.et_amount2;
      EditText etAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (etAmount2 == null) {
        break missingId;
      }
      id = R.id.layout_min_redeem2;
      LinearLayout layoutMinRedeem2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMinRedeem2 == null) {
        break missingId;
      }
      id = R.id.tv_min_redeem_amount2;
      TextView tvMinRedeemAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMinRedeemAmount2 == null) {
        break missingId;
      }
      id = R.id.tv_usd_amount;
      TextView tvUsdAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUsdAmount == null) {
        break missingId;
      }
      id = R.id.tv_equivalent_amount;
      TextView tvEquivalentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvEquivalentAmount == null) {
        break missingId;
      }
      id = R.id.tv_available;
      TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }
      id = R.id.tv_available_amount;
      TextView tvAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmount == null) {
        break missingId;
      }
      id = R.id.iv_instant_tips;
      ImageView ivInstantTips = ViewBindings.findChildViewById(rootView, id);
      if (ivInstantTips == null) {
        break missingId;
      }
      id = R.id.rg_redemption_type;
      RadioGroup rgRedemptionType = ViewBindings.findChildViewById(rootView, id);
      if (rgRedemptionType == null) {
        break missingId;
      }
      id = R.id.check_instant;
      // Like every other id, this one is searched from the root, so it is found whether or not it
      // sits inside rg_redemption_type.
      RadioButton checkInstant = ViewBindings.findChildViewById(rootView, id);
      if (checkInstant == null) {
        break missingId;
      }
      id = R.id.check_regular;
      RadioButton checkRegular = ViewBindings.findChildViewById(rootView, id);
      if (checkRegular == null) {
        break missingId;
      }
      id = R.id.tv_redemption_type_tips;
      TextView tvRedemptionTypeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptionTypeTips == null) {
        break missingId;
      }
      id = R.id.layout_instant_cash;
      LinearLayout layoutInstantCash = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstantCash == null) {
        break missingId;
      }
      id = R.id.rg_account;
      RadioGroup rgAccount = ViewBindings.findChildViewById(rootView, id);
      if (rgAccount == null) {
        break missingId;
      }
      id = R.id.check_cash;
      RadioButton checkCash = ViewBindings.findChildViewById(rootView, id);
      if (checkCash == null) {
        break missingId;
      }
      id = R.id.check_margin;
      RadioButton checkMargin = ViewBindings.findChildViewById(rootView, id);
      if (checkMargin == null) {
        break missingId;
      }
      id = R.id.tv_receive_amount;
      TextView tvReceiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveAmount == null) {
        break missingId;
      }
      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }
      id = R.id.tv_reward_tips;
      TextView tvRewardTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTips == null) {
        break missingId;
      }
      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }
      id = R.id.btn_confirm;
      // This is the last lookup; reaching the return below means all thirty-four views were found.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      // The arguments must follow the constructor's parameter order, and the root cast requires a
      // LinearLayout.
      return new ActivityRedemptionBinding((LinearLayout) rootView, ivBack, tvTitle, layoutProduct, tvProductName, ivProductArrow, tvRedemptionAmountTitle, currencyToggle, etAmount, tvMax, layoutMinRedeem, tvMinRedeemAmount, layoutKava, etSubAmount, etAmount2, layoutMinRedeem2, tvMinRedeemAmount2, tvUsdAmount, tvEquivalentAmount, tvAvailable, tvAvailableAmount, ivInstantTips, rgRedemptionType, checkInstant, checkRegular, tvRedemptionTypeTips, layoutInstantCash, rgAccount, checkCash, checkMargin, tvReceiveAmount, tvFee, tvRewardTips, tvTerms, btnConfirm);
    }
    // id holds the failed lookup, for example tv_fee when the thirty earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
