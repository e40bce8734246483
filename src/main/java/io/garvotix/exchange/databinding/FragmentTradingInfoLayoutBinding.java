/*
 * Gathers the twenty-six child views of fragment_trading_info_layout, together with its
 * LinearLayout root, into final fields: text labels, trade input fields, containers, icons, a
 * MaterialButton and a BubbleSeekBar. Only bind is provided, so the layout is inflated elsewhere
 * and its root handed in. bind looks each child up in alphabetical order of id. The lookups are
 * chained so that a binding is built only when all twenty-six are present. The first absent id
 * ends the chain, and its resource name goes into a NullPointerException.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.seekbar.BubbleSeekBar;
import io.garvotix.exchange.widget.tradeinput.TradeInputEditedText;

/**
 * Views of fragment_trading_info_layout that ClickHandler reaches.
 */
public final class FragmentTradingInfoLayoutBinding implements ViewBinding {
  /**
   * The root is held as rootLayout rather than rootView; getRoot returns this field, and bind
   * fills it from its rootView argument.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView appEtfRate;

  /**
   * Declared as MaterialButton, so the view under buy_btn must be a MaterialButton or a subclass,
   * not just any Button.
   */
  @NonNull
  public final MaterialButton buyBtn;

  /**
   * The four TradeInputEditedText fields share a type, so the layout could swap their ids without
   * bind noticing; only the id ties each field to its input.
   */
  @NonNull
  public final TradeInputEditedText eieAmountOrTradingVolume;

  @NonNull
  public final TradeInputEditedText eiePrice;

  @NonNull
  public final TradeInputEditedText eieTradingVolume;

  @NonNull
  public final TradeInputEditedText eieTriggerPrice;

  @NonNull
  public final TextView exchangeBuy;

  @NonNull
  public final TextView exchangeSell;

  /**
   * flOrderType is typed FrameLayout, so fl_order_type must be a FrameLayout or subclass, not just
   * any ViewGroup.
   */
  @NonNull
  public final FrameLayout flOrderType;

  /**
   * ivBuyCashIn and ivSellCashIn are declared AppCompatImageView, so their ids must be on that
   * class or a subclass; ivOrderTypeDes, declared as plain ImageView, accepts either.
   */
  @NonNull
  public final AppCompatImageView ivBuyCashIn;

  @NonNull
  public final ImageView ivOrderTypeDes;

  @NonNull
  public final AppCompatImageView ivSellCashIn;

  /**
   * The six LinearLayout fields share a type, so, as with the inputs, only their ids distinguish
   * them.
   */
  @NonNull
  public final LinearLayout llBuyBalance;

  @NonNull
  public final LinearLayout llEtfRate;

  @NonNull
  public final LinearLayout llMaxExchangeBuyAmount;

  @NonNull
  public final LinearLayout llMaxExchangeSellAmount;

  @NonNull
  public final LinearLayout llSellBalance;

  @NonNull
  public final LinearLayout llTradingVolumeLayout;

  /**
   * The view under seek_bar must be a BubbleSeekBar or a subclass; any other class fails the
   * checked cast in bind.
   */
  @NonNull
  public final BubbleSeekBar seekBar;

  /**
   * Nine fields are plain TextView, counting appEtfRate, exchangeBuy and exchangeSell; a
   * misordered argument among them would compile and point a field at the wrong label.
   */
  @NonNull
  public final TextView tvAvailableBuyAmount;

  @NonNull
  public final TextView tvAvailableSellAmount;

  @NonNull
  public final TextView tvExchangePriceCoin;

  @NonNull
  public final TextView tvMaxExchangeBuyAmount;

  @NonNull
  public final TextView tvMaxExchangeSellAmount;

  @NonNull
  public final TextView tvOrderType;

  /**
   * Declared AppCompatTextView, unlike the other labels, so the view found under tv_trading_volume
   * must be an instance of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvTradingVolume;

  /**
   * Twenty-seven parameters, many of the same type; the call at the end of bind must list them in
   * this exact order, since a swap between same-typed views would still compile.
   */
  public FragmentTradingInfoLayoutBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView appEtfRate, @NonNull MaterialButton buyBtn,
      @NonNull TradeInputEditedText eieAmountOrTradingVolume,
      @NonNull TradeInputEditedText eiePrice, @NonNull TradeInputEditedText eieTradingVolume,
      @NonNull TradeInputEditedText eieTriggerPrice, @NonNull TextView exchangeBuy,
      @NonNull TextView exchangeSell, @NonNull FrameLayout flOrderType,
      @NonNull AppCompatImageView ivBuyCashIn, @NonNull ImageView ivOrderTypeDes,
      @NonNull AppCompatImageView ivSellCashIn, @NonNull LinearLayout llBuyBalance,
      @NonNull LinearLayout llEtfRate, @NonNull LinearLayout llMaxExchangeBuyAmount,
      @NonNull LinearLayout llMaxExchangeSellAmount, @NonNull LinearLayout llSellBalance,
      @NonNull LinearLayout llTradingVolumeLayout, @NonNull BubbleSeekBar seekBar,
      @NonNull TextView tvAvailableBuyAmount, @NonNull TextView tvAvailableSellAmount,
      @NonNull TextView tvExchangePriceCoin, @NonNull TextView tvMaxExchangeBuyAmount,
      @NonNull TextView tvMaxExchangeSellAmount, @NonNull TextView tvOrderType,
      @NonNull AppCompatTextView tvTradingVolume) {
    // The constructor only stores references and reads or changes no view, so the binding is
    // usable as soon as bind returns.
    this.rootLayout = rootLayout;
    this.appEtfRate = appEtfRate;
    this.buyBtn = buyBtn;
    this.eieAmountOrTradingVolume = eieAmountOrTradingVolume;
    this.eiePrice = eiePrice;
    this.eieTradingVolume = eieTradingVolume;
    this.eieTriggerPrice = eieTriggerPrice;
    this.exchangeBuy = exchangeBuy;
    this.exchangeSell = exchangeSell;
    this.flOrderType = flOrderType;
    this.ivBuyCashIn = ivBuyCashIn;
    this.ivOrderTypeDes = ivOrderTypeDes;
    this.ivSellCashIn = ivSellCashIn;
    this.llBuyBalance = llBuyBalance;
    this.llEtfRate = llEtfRate;
    this.llMaxExchangeBuyAmount = llMaxExchangeBuyAmount;
    this.llMaxExchangeSellAmount = llMaxExchangeSellAmount;
    this.llSellBalance = llSellBalance;
    this.llTradingVolumeLayout = llTradingVolumeLayout;
    this.seekBar = seekBar;
    this.tvAvailableBuyAmount = tvAvailableBuyAmount;
    this.tvAvailableSellAmount = tvAvailableSellAmount;
    this.tvExchangePriceCoin = tvExchangePriceCoin;
    this.tvMaxExchangeBuyAmount = tvMaxExchangeBuyAmount;
    this.tvMaxExchangeSellAmount = tvMaxExchangeSellAmount;
    this.tvOrderType = tvOrderType;
    this.tvTradingVolume = tvTradingVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Callers must pass the root of an inflated fragment_trading_info_layout; any other tree fails
   * at the first id it lacks.
   */
  @NonNull
  public static FragmentTradingInfoLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      // For example, a tree lacking only ll_etf_rate passes the thirteen lookups before it and
      // breaks there, so the message names ll_etf_rate and the twelve lookups after it never run.
      id = R.id.app_etf_rate;
      TextView appEtfRate = ViewBindings.findChildViewById(rootView, id);
      if (appEtfRate == null) {
        break missingId;
      }

      id = R.id.buy_btn;
      MaterialButton buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.eie_amount_or_trading_volume;
      TradeInputEditedText eieAmountOrTradingVolume = ViewBindings.findChildViewById(rootView, id);
      if (eieAmountOrTradingVolume == null) {
        break missingId;
      }

      id = R.id.eie_price;
      TradeInputEditedText eiePrice = ViewBindings.findChildViewById(rootView, id);
      if (eiePrice == null) {
        break missingId;
      }

      id = R.id.eie_trading_volume;
      TradeInputEditedText eieTradingVolume = ViewBindings.findChildViewById(rootView, id);
      if (eieTradingVolume == null) {
        break missingId;
      }

      id = R.id.eie_trigger_price;
      TradeInputEditedText eieTriggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (eieTriggerPrice == null) {
        break missingId;
      }

      id = R.id.exchange_buy;
      TextView exchangeBuy = ViewBindings.findChildViewById(rootView, id);
      if (exchangeBuy == null) {
        break missingId;
      }

      id = R.id.exchange_sell;
      TextView exchangeSell = ViewBindings.findChildViewById(rootView, id);
      if (exchangeSell == null) {
        break missingId;
      }

      id = R.id.fl_order_type;
      FrameLayout flOrderType = ViewBindings.findChildViewById(rootView, id);
      if (flOrderType == null) {
        break missingId;
      }

      id = R.id.iv_buy_cash_in;
      AppCompatImageView ivBuyCashIn = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyCashIn == null) {
        break missingId;
      }

      id = R.id.iv_order_type_des;
      ImageView ivOrderTypeDes = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderTypeDes == null) {
        break missingId;
      }

      id = R.id.iv_sell_cash_in;
      AppCompatImageView ivSellCashIn = ViewBindings.findChildViewById(rootView, id);
      if (ivSellCashIn == null) {
        break missingId;
      }

      id = R.id.ll_buy_balance;
      LinearLayout llBuyBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBuyBalance == null) {
        break missingId;
      }

      id = R.id.ll_etf_rate;
      LinearLayout llEtfRate = ViewBindings.findChildViewById(rootView, id);
      if (llEtfRate == null) {
        break missingId;
      }

      id = R.id.ll_max_exchange_buy_amount;
      LinearLayout llMaxExchangeBuyAmount = ViewBindings.findChildViewById(rootView, id);
      if (llMaxExchangeBuyAmount == null) {
        break missingId;
      }

      id = R.id.ll_max_exchange_sell_amount;
      LinearLayout llMaxExchangeSellAmount = ViewBindings.findChildViewById(rootView, id);
      if (llMaxExchangeSellAmount == null) {
        break missingId;
      }

      id = R.id.ll_sell_balance;
      LinearLayout llSellBalance = ViewBindings.findChildViewById(rootView, id);
      if (llSellBalance == null) {
        break missingId;
      }

      id = R.id.ll_trading_volume_layout;
      LinearLayout llTradingVolumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTradingVolumeLayout == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      BubbleSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The available, price-coin, max-amount and order-type labels from here on are plain
      // TextView lookups, which accept any TextView subclass, AppCompatTextView included.
      id = R.id.tv_available_buy_amount;
      TextView tvAvailableBuyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBuyAmount == null) {
        break missingId;
      }

      id = R.id.tv_available_sell_amount;
      TextView tvAvailableSellAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableSellAmount == null) {
        break missingId;
      }

      id = R.id.tv_exchange_price_coin;
      TextView tvExchangePriceCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangePriceCoin == null) {
        break missingId;
      }

      id = R.id.tv_max_exchange_buy_amount;
      TextView tvMaxExchangeBuyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxExchangeBuyAmount == null) {
        break missingId;
      }

      id = R.id.tv_max_exchange_sell_amount;
      TextView tvMaxExchangeSellAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxExchangeSellAmount == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twenty-six children were
      // found.
      id = R.id.tv_trading_volume;
      AppCompatTextView tvTradingVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingVolume == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentTradingInfoLayoutBinding((LinearLayout) rootView, appEtfRate, buyBtn,
          eieAmountOrTradingVolume, eiePrice, eieTradingVolume, eieTriggerPrice, exchangeBuy,
          exchangeSell, flOrderType, ivBuyCashIn, ivOrderTypeDes, ivSellCashIn, llBuyBalance,
          llEtfRate, llMaxExchangeBuyAmount, llMaxExchangeSellAmount, llSellBalance,
          llTradingVolumeLayout, seekBar, tvAvailableBuyAmount, tvAvailableSellAmount,
          tvExchangePriceCoin, tvMaxExchangeBuyAmount, tvMaxExchangeSellAmount, tvOrderType,
          tvTradingVolume);
    }
    // Only a break gets here; getResourceName maps the failing id to its package-qualified name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
