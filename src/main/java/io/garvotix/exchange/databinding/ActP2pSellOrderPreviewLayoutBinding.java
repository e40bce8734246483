/*
 * Holds the sell-order preview screen's views: thirty-one required children and the LinearLayout
 * root. inflate makes the tree with no parent and passes the root to bind. bind searches for each
 * child id in alphabetical order of field name and builds the binding only once all thirty-one are
 * found. The first missing id breaks out of the labelled block, and the code after the block
 * throws a NullPointerException carrying that id's resource name. The fields are final and set
 * once, so every later read returns the views found at bind time.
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
 * Views of act_p2p_sell_order_preview_layout that AmountTextWatcher reaches.
 */
public final class ActP2pSellOrderPreviewLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as EditText, so bind needs an editable text view under et_will_receive. etWillSell below
   * has the same requirement.
   */
  @NonNull
  public final EditText etWillReceive;

  @NonNull
  public final EditText etWillSell;

  @NonNull
  public final ImageView ivCurrencyLogo;

  @NonNull
  public final ImageView ivDigitalLogo;

  @NonNull
  public final ImageView ivPaymentMethodLogo;

  @NonNull
  public final LinearLayout layoutFeeTips;

  @NonNull
  public final LinearLayout layoutFeeTitle;

  @NonNull
  public final LinearLayout layoutReceiveMethod;

  @NonNull
  public final LinearLayout layoutWillReceive;

  @NonNull
  public final LinearLayout layoutWillSell;

  /**
   * The view under mbt_sell must be a MaterialButton or a subclass of it, or the cast in bind
   * throws.
   */
  @NonNull
  public final MaterialButton mbtSell;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAvgLoanTime;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvCryptoAvailable;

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
  public final TextView tvMax;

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

  /**
   * Typed as plain View, so any widget class under v_fee_backgroud passes bind's cast; only its
   * absence makes bind fail.
   */
  @NonNull
  public final View vFeeBackgroud;

  /**
   * Stores all thirty-two references as given, with no checks. About twenty neighbouring
   * parameters are TextViews, so swapping two arguments compiles but binds the wrong views.
   */
  public ActP2pSellOrderPreviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etWillReceive, @NonNull EditText etWillSell,
      @NonNull ImageView ivCurrencyLogo, @NonNull ImageView ivDigitalLogo,
      @NonNull ImageView ivPaymentMethodLogo, @NonNull LinearLayout layoutFeeTips,
      @NonNull LinearLayout layoutFeeTitle, @NonNull LinearLayout layoutReceiveMethod,
      @NonNull LinearLayout layoutWillReceive, @NonNull LinearLayout layoutWillSell,
      @NonNull MaterialButton mbtSell, @NonNull Toolbar toolBar, @NonNull TextView tvAvgLoanTime,
      @NonNull TextView tvCenterTitle, @NonNull TextView tvCryptoAvailable,
      @NonNull TextView tvCryptoLimit, @NonNull TextView tvCurrency,
      @NonNull TextView tvCurrencyLimit, @NonNull TextView tvDigital, @NonNull TextView tvFee,
      @NonNull TextView tvFeeTips, @NonNull TextView tvMax, @NonNull TextView tvName,
      @NonNull TextView tvPaymentTimeLimit, @NonNull TextView tvRemainCount,
      @NonNull TextView tvRequirementContent, @NonNull TextView tvSelectPaymentMethod,
      @NonNull TextView tvTotalOrder, @NonNull TextView tvTransactionRate,
      @NonNull TextView tvUnitPrice, @NonNull View vFeeBackgroud) {
    this.rootView = rootView;
    this.etWillReceive = etWillReceive;
    this.etWillSell = etWillSell;
    this.ivCurrencyLogo = ivCurrencyLogo;
    this.ivDigitalLogo = ivDigitalLogo;
    this.ivPaymentMethodLogo = ivPaymentMethodLogo;
    this.layoutFeeTips = layoutFeeTips;
    this.layoutFeeTitle = layoutFeeTitle;
    this.layoutReceiveMethod = layoutReceiveMethod;
    this.layoutWillReceive = layoutWillReceive;
    this.layoutWillSell = layoutWillSell;
    this.mbtSell = mbtSell;
    this.toolBar = toolBar;
    this.tvAvgLoanTime = tvAvgLoanTime;
    this.tvCenterTitle = tvCenterTitle;
    this.tvCryptoAvailable = tvCryptoAvailable;
    this.tvCryptoLimit = tvCryptoLimit;
    this.tvCurrency = tvCurrency;
    this.tvCurrencyLimit = tvCurrencyLimit;
    this.tvDigital = tvDigital;
    this.tvFee = tvFee;
    this.tvFeeTips = tvFeeTips;
    this.tvMax = tvMax;
    this.tvName = tvName;
    this.tvPaymentTimeLimit = tvPaymentTimeLimit;
    this.tvRemainCount = tvRemainCount;
    this.tvRequirementContent = tvRequirementContent;
    this.tvSelectPaymentMethod = tvSelectPaymentMethod;
    this.tvTotalOrder = tvTotalOrder;
    this.tvTransactionRate = tvTransactionRate;
    this.tvUnitPrice = tvUnitPrice;
    this.vFeeBackgroud = vFeeBackgroud;
  }

  /**
   * Returns the rootView that bind received, narrowed to LinearLayout from ViewBinding's View
   * return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActP2pSellOrderPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false. The caller must add getRoot to
    // a parent before it is laid out, and only then do the root's layout_ attributes take effect.
    return bind(inflater.inflate(R.layout.act_p2p_sell_order_preview_layout, null, false));
  }

  @NonNull
  public static ActP2pSellOrderPreviewLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // One labelled block handles all thirty-one checks. Each failure breaks to the shared throw,
    // while success returns from inside the block.
    missingId: {
      id = R.id.et_will_receive;
      // findChildViewById searches below rootView and its result is cast at this assignment. A
      // view of another class under et_will_receive throws ClassCastException before the null
      // check is reached.
      EditText etWillReceive = ViewBindings.findChildViewById(rootView, id);
      if (etWillReceive == null) {
        break missingId;
      }

      // A root that is not a ViewGroup already fails at the first lookup, so this second check
      // only runs when et_will_receive was found among the root's descendants.
      id = R.id.et_will_sell;
      EditText etWillSell = ViewBindings.findChildViewById(rootView, id);
      if (etWillSell == null) {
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

      id = R.id.layout_fee_tips;
      LinearLayout layoutFeeTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeeTips == null) {
        break missingId;
      }

      id = R.id.layout_fee_title;
      LinearLayout layoutFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeeTitle == null) {
        break missingId;
      }

      id = R.id.layout_receive_method;
      LinearLayout layoutReceiveMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceiveMethod == null) {
        break missingId;
      }

      id = R.id.layout_will_receive;
      LinearLayout layoutWillReceive = ViewBindings.findChildViewById(rootView, id);
      if (layoutWillReceive == null) {
        break missingId;
      }

      id = R.id.layout_will_sell;
      LinearLayout layoutWillSell = ViewBindings.findChildViewById(rootView, id);
      if (layoutWillSell == null) {
        break missingId;
      }

      id = R.id.mbt_sell;
      MaterialButton mbtSell = ViewBindings.findChildViewById(rootView, id);
      if (mbtSell == null) {
        break missingId;
      }

      // tool_bar is a shared id constant. The lookup covers only this layout's tree, so other
      // screens' toolbars are never returned.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // tv_avg_loan_time, tv_name, tv_total_order and tv_transaction_rate also appear in the chat
      // binding. The ids are shared, but each binding searches only its own root.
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

      id = R.id.tv_crypto_available;
      TextView tvCryptoAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvCryptoAvailable == null) {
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

      // The twentieth lookup. Its position sets which id is reported when several are missing,
      // because only the earliest failure reaches the throw.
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

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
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

      id = R.id.v_fee_backgroud;
      // The thirty-first and last lookup. Because the target type is View, no narrower cast can
      // fail here; only a null result stops bind.
      View vFeeBackgroud = ViewBindings.findChildViewById(rootView, id);
      if (vFeeBackgroud == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActP2pSellOrderPreviewLayoutBinding((LinearLayout) rootView, etWillReceive,
          etWillSell, ivCurrencyLogo, ivDigitalLogo, ivPaymentMethodLogo, layoutFeeTips,
          layoutFeeTitle, layoutReceiveMethod, layoutWillReceive, layoutWillSell, mbtSell, toolBar,
          tvAvgLoanTime, tvCenterTitle, tvCryptoAvailable, tvCryptoLimit, tvCurrency,
          tvCurrencyLimit, tvDigital, tvFee, tvFeeTips, tvMax, tvName, tvPaymentTimeLimit,
          tvRemainCount, tvRequirementContent, tvSelectPaymentMethod, tvTotalOrder,
          tvTransactionRate, tvUnitPrice, vFeeBackgroud);
    }
    // Example: if the layout lacks both tv_fee and tv_max, the twentieth lookup fails first and id
    // holds R.id.tv_fee. The message then names tv_fee alone, and tv_max is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate and bind get a crash that carries the id's
    // name instead of a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
