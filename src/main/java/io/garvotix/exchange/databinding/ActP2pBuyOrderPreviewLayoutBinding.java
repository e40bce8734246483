/*
 * Caches the views of the P2P buy-order preview screen, including the two amount EditTexts, the
 * payment-method row and the fee tip views. inflate builds the hierarchy with no parent and passes
 * the root to bind. bind looks up thirty-one child views by id, throws on the first absent one,
 * and otherwise hands them all to the constructor. Fields are public, final and set once, so a
 * binding is usable only with every view present and always refers to the hierarchy it was bound
 * to.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

/**
 * Views of act_p2p_buy_order_preview_layout that AmountInputWatcher reaches.
 */
public final class ActP2pBuyOrderPreviewLayoutBinding implements ViewBinding {
  /**
   * Top view of the layout; it holds a value only after bind's cast of the given root to
   * LinearLayout has succeeded.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * EditText is the narrowest type the lookup demands, so the layout may place an EditText or any
   * subclass under this id.
   */
  @NonNull
  public final EditText etWillPay;

  @NonNull
  public final EditText etWillReceive;

  @NonNull
  public final ImageView ivCurrencyLogo;

  @NonNull
  public final ImageView ivDigitalLogo;

  @NonNull
  public final ImageView ivPaymentMethodLogo;

  @NonNull
  public final LinearLayout layoutFeeTitle;

  @NonNull
  public final LinearLayout layoutPaymentMethod;

  @NonNull
  public final LinearLayout layoutWillPay;

  @NonNull
  public final LinearLayout layoutWillReceive;

  @NonNull
  public final MaterialButton mbtBuy;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAvgLoanTime;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvCryptoLimit;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvCurrencyLimit;

  @NonNull
  public final TextView tvDigital;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeTips;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPaymentTimeLimit;

  @NonNull
  public final TextView tvRemainCount;

  @NonNull
  public final TextView tvRequirementContent;

  @NonNull
  public final TextView tvSelectPaymentMethod;

  @NonNull
  public final TextView tvTotalOrder;

  @NonNull
  public final TextView tvTransactionRate;

  @NonNull
  public final TextView tvUnitPrice;

  @NonNull
  public final TextView tvWillReceive;

  /**
   * Typed as plain View, so any view class with this id binds, and callers get only View methods
   * on it unless they cast.
   */
  @NonNull
  public final View vFeeBackgroud;

  /**
   * Sits after the alphabetical run of fields, and the constructor, its assignments and bind all
   * keep it in this same place, so argument order follows declaration order rather than name
   * order.
   */
  @NonNull
  public final LinearLayout layoutFeeTips;

  /**
   * Also a plain View, so bind checks only that the id is present, not the class of the view
   * behind it.
   */
  @NonNull
  public final View tipsAnchor;

  /**
   * Thirty-two positional parameters, most sharing TextView or LinearLayout, so a swapped pair
   * compiles without complaint; a new view needs a field, a parameter, an assignment, a lookup in
   * bind and an argument in the same relative place.
   */
  public ActP2pBuyOrderPreviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etWillPay, @NonNull EditText etWillReceive,
      @NonNull ImageView ivCurrencyLogo, @NonNull ImageView ivDigitalLogo,
      @NonNull ImageView ivPaymentMethodLogo, @NonNull LinearLayout layoutFeeTitle,
      @NonNull LinearLayout layoutPaymentMethod, @NonNull LinearLayout layoutWillPay,
      @NonNull LinearLayout layoutWillReceive, @NonNull MaterialButton mbtBuy,
      @NonNull Toolbar toolBar, @NonNull TextView tvAvgLoanTime, @NonNull TextView tvCenterTitle,
      @NonNull TextView tvCryptoLimit, @NonNull TextView tvCurrency,
      @NonNull TextView tvCurrencyLimit, @NonNull TextView tvDigital, @NonNull TextView tvFee,
      @NonNull TextView tvFeeTips, @NonNull TextView tvName, @NonNull TextView tvPaymentTimeLimit,
      @NonNull TextView tvRemainCount, @NonNull TextView tvRequirementContent,
      @NonNull TextView tvSelectPaymentMethod, @NonNull TextView tvTotalOrder,
      @NonNull TextView tvTransactionRate, @NonNull TextView tvUnitPrice,
      @NonNull TextView tvWillReceive, @NonNull View vFeeBackgroud, @NonNull LinearLayout layoutFeeTips, @NonNull View tipsAnchor) {
    this.rootView = rootView;
    this.etWillPay = etWillPay;
    this.etWillReceive = etWillReceive;
    this.ivCurrencyLogo = ivCurrencyLogo;
    this.ivDigitalLogo = ivDigitalLogo;
    this.ivPaymentMethodLogo = ivPaymentMethodLogo;
    this.layoutFeeTitle = layoutFeeTitle;
    this.layoutPaymentMethod = layoutPaymentMethod;
    this.layoutWillPay = layoutWillPay;
    this.layoutWillReceive = layoutWillReceive;
    this.mbtBuy = mbtBuy;
    this.toolBar = toolBar;
    this.tvAvgLoanTime = tvAvgLoanTime;
    this.tvCenterTitle = tvCenterTitle;
    this.tvCryptoLimit = tvCryptoLimit;
    this.tvCurrency = tvCurrency;
    this.tvCurrencyLimit = tvCurrencyLimit;
    this.tvDigital = tvDigital;
    this.tvFee = tvFee;
    this.tvFeeTips = tvFeeTips;
    this.tvName = tvName;
    this.tvPaymentTimeLimit = tvPaymentTimeLimit;
    this.tvRemainCount = tvRemainCount;
    this.tvRequirementContent = tvRequirementContent;
    this.tvSelectPaymentMethod = tvSelectPaymentMethod;
    this.tvTotalOrder = tvTotalOrder;
    this.tvTransactionRate = tvTransactionRate;
    this.tvUnitPrice = tvUnitPrice;
    this.tvWillReceive = tvWillReceive;
    this.vFeeBackgroud = vFeeBackgroud;
    this.layoutFeeTips = layoutFeeTips;
    this.tipsAnchor = tipsAnchor;
  }

  /**
   * Returns the stored root unchanged on every call, so all callers get the same LinearLayout
   * instance.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActP2pBuyOrderPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the layout root directly, and the
    // root's layout_ attributes have no parent to build LayoutParams from until the caller adds it
    // somewhere.
    return bind(inflater.inflate(R.layout.act_p2p_buy_order_preview_layout, null, false));
  }

  @NonNull
  public static ActP2pBuyOrderPreviewLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // A break from any lookup skips the return and falls through to the throw; only the path where
    // all thirty-one lookups succeed reaches the constructor.
    missingId: {
      id = R.id.et_will_pay;
      // The result goes into an EditText local, so a view with this id of an unrelated class fails
      // here with a ClassCastException instead of the missing-view message.
      EditText etWillPay = ViewBindings.findChildViewById(rootView, id);
      if (etWillPay == null) {
        break missingId;
      }

      id = R.id.et_will_receive;
      EditText etWillReceive = ViewBindings.findChildViewById(rootView, id);
      if (etWillReceive == null) {
        break missingId;
      }

      id = R.id.iv_currency_logo;
      ImageView ivCurrencyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrencyLogo == null) {
        break missingId;
      }

      id = R.id.iv_digital_logo;
      ImageView ivDigitalLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivDigitalLogo == null) {
        break missingId;
      }

      id = R.id.iv_payment_method_logo;
      ImageView ivPaymentMethodLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentMethodLogo == null) {
        break missingId;
      }

      id = R.id.layout_fee_title;
      LinearLayout layoutFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeeTitle == null) {
        break missingId;
      }

      id = R.id.layout_payment_method;
      LinearLayout layoutPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentMethod == null) {
        break missingId;
      }

      id = R.id.layout_will_pay;
      LinearLayout layoutWillPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutWillPay == null) {
        break missingId;
      }

      id = R.id.layout_will_receive;
      LinearLayout layoutWillReceive = ViewBindings.findChildViewById(rootView, id);
      if (layoutWillReceive == null) {
        break missingId;
      }

      id = R.id.mbt_buy;
      MaterialButton mbtBuy = ViewBindings.findChildViewById(rootView, id);
      if (mbtBuy == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_avg_loan_time;
      TextView tvAvgLoanTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgLoanTime == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_crypto_limit;
      TextView tvCryptoLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCryptoLimit == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_currency_limit;
      TextView tvCurrencyLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyLimit == null) {
        break missingId;
      }

      id = R.id.tv_digital;
      TextView tvDigital = ViewBindings.findChildViewById(rootView, id);
      if (tvDigital == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_fee_tips;
      TextView tvFeeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeTips == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_payment_time_limit;
      TextView tvPaymentTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTimeLimit == null) {
        break missingId;
      }

      id = R.id.tv_remain_count;
      TextView tvRemainCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCount == null) {
        break missingId;
      }

      id = R.id.tv_requirement_content;
      TextView tvRequirementContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRequirementContent == null) {
        break missingId;
      }

      id = R.id.tv_select_payment_method;
      TextView tvSelectPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_total_order;
      TextView tvTotalOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalOrder == null) {
        break missingId;
      }

      id = R.id.tv_transaction_rate;
      TextView tvTransactionRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionRate == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      id = R.id.tv_will_receive;
      TextView tvWillReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvWillReceive == null) {
        break missingId;
      }

      id = R.id.v_fee_backgroud;
      // Assigning to View imposes no class constraint, so this lookup can fail only because the id
      // is absent, never because of the view's type.
      View vFeeBackgroud = ViewBindings.findChildViewById(rootView, id);
      if (vFeeBackgroud == null) {
        break missingId;
      }

      // Lookups run in field declaration order, so with both tv_fee and tips_anchor absent, the
      // loop reaches tv_fee first and the message names it.
      id = R.id.layout_fee_tips;
      LinearLayout layoutFeeTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeeTips == null) {
        break missingId;
      }

      id = R.id.tips_anchor;
      View tipsAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tipsAnchor == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActP2pBuyOrderPreviewLayoutBinding((LinearLayout) rootView, etWillPay,
          etWillReceive, ivCurrencyLogo, ivDigitalLogo, ivPaymentMethodLogo, layoutFeeTitle,
          layoutPaymentMethod, layoutWillPay, layoutWillReceive, mbtBuy, toolBar, tvAvgLoanTime,
          tvCenterTitle, tvCryptoLimit, tvCurrency, tvCurrencyLimit, tvDigital, tvFee, tvFeeTips,
          tvName, tvPaymentTimeLimit, tvRemainCount, tvRequirementContent, tvSelectPaymentMethod,
          tvTotalOrder, tvTransactionRate, tvUnitPrice, tvWillReceive, vFeeBackgroud, layoutFeeTips, tipsAnchor);
    }
    // id holds the last lookup attempted, which is the one that failed; getResourceName converts
    // it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a missing view is reported by the same exception type
    // as an ordinary null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
