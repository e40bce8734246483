/*
 * Holds a LinearLayout root and twenty-one child views of one layout as final fields, so callers
 * reach them by type instead of by id lookup. The static bind method searches the given root for
 * each id in field order, stops at the first one absent and throws with that id's resource name.
 * Only after all twenty-one are found does it cast the root and call the constructor, and getRoot
 * returns that same root. Nothing is inflated here, and a binding never changes after bind
 * returns.
 */
package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.seekbar.BubbleSeekBar;
import io.garvotix.exchange.widget.tradeinput.TradeInputEditedText;

/**
 * Views of fragment_leverage_info_layout that LayoutHeightListener reaches.
 */
public final class FragmentLeverageInfoLayoutBinding implements ViewBinding {
  /**
   * The root passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton buyBtn;

  /**
   * This field and the next three share the TradeInputEditedText type, so the views under their
   * ids must be that class or a subclass for bind to succeed.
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
  public final TextView exchangePriceCoin;

  @NonNull
  public final FrameLayout flOrderType;

  @NonNull
  public final ImageView ivOrderTypeDes;

  /**
   * Three LinearLayout children follow; they are distinct from rootView, which comes in as the
   * argument to bind rather than by id.
   */
  @NonNull
  public final LinearLayout llBuyBalance;

  @NonNull
  public final LinearLayout llSellBalance;

  @NonNull
  public final LinearLayout llTradingVolumeLayout;

  /**
   * Typed as BubbleSeekBar, so the view under seek_bar must be assignable to that widget.
   */
  @NonNull
  public final BubbleSeekBar seekBar;

  @NonNull
  public final TextView tvAvailableBuyAmount;

  @NonNull
  public final TextView tvAvailableSellAmount;

  @NonNull
  public final TextView tvExchangeBuy;

  @NonNull
  public final TextView tvExchangeSell;

  @NonNull
  public final TextView tvLiquidation;

  @NonNull
  public final TextView tvMaxExchangeBuyAmount;

  @NonNull
  public final TextView tvMaxExchangeSellAmount;

  @NonNull
  public final TextView tvOrderType;

  /**
   * The only field typed as AppCompatTextView; a plain TextView under its id would fail the
   * assignment in bind.
   */
  @NonNull
  public final AppCompatTextView tvTradingVolume;

  /**
   * Parameters follow the field order with the root first; they are stored unchecked, so any
   * caller other than bind must itself pass non-null views of the right layout.
   */
  public FragmentLeverageInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buyBtn, @NonNull TradeInputEditedText eieAmountOrTradingVolume,
      @NonNull TradeInputEditedText eiePrice, @NonNull TradeInputEditedText eieTradingVolume,
      @NonNull TradeInputEditedText eieTriggerPrice, @NonNull TextView exchangePriceCoin,
      @NonNull FrameLayout flOrderType, @NonNull ImageView ivOrderTypeDes,
      @NonNull LinearLayout llBuyBalance, @NonNull LinearLayout llSellBalance,
      @NonNull LinearLayout llTradingVolumeLayout, @NonNull BubbleSeekBar seekBar,
      @NonNull TextView tvAvailableBuyAmount, @NonNull TextView tvAvailableSellAmount,
      @NonNull TextView tvExchangeBuy, @NonNull TextView tvExchangeSell,
      @NonNull TextView tvLiquidation, @NonNull TextView tvMaxExchangeBuyAmount,
      @NonNull TextView tvMaxExchangeSellAmount, @NonNull TextView tvOrderType,
      @NonNull AppCompatTextView tvTradingVolume) {
    this.rootView = rootView;
    this.buyBtn = buyBtn;
    this.eieAmountOrTradingVolume = eieAmountOrTradingVolume;
    this.eiePrice = eiePrice;
    this.eieTradingVolume = eieTradingVolume;
    this.eieTriggerPrice = eieTriggerPrice;
    this.exchangePriceCoin = exchangePriceCoin;
    this.flOrderType = flOrderType;
    this.ivOrderTypeDes = ivOrderTypeDes;
    this.llBuyBalance = llBuyBalance;
    this.llSellBalance = llSellBalance;
    this.llTradingVolumeLayout = llTradingVolumeLayout;
    this.seekBar = seekBar;
    this.tvAvailableBuyAmount = tvAvailableBuyAmount;
    this.tvAvailableSellAmount = tvAvailableSellAmount;
    this.tvExchangeBuy = tvExchangeBuy;
    this.tvExchangeSell = tvExchangeSell;
    this.tvLiquidation = tvLiquidation;
    this.tvMaxExchangeBuyAmount = tvMaxExchangeBuyAmount;
    this.tvMaxExchangeSellAmount = tvMaxExchangeSellAmount;
    this.tvOrderType = tvOrderType;
    this.tvTradingVolume = tvTradingVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order and stop at the first failure, so at most one missing id is
   * reported per call; fixing it can expose the next.
   */
  @NonNull
  public static FragmentLeverageInfoLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared throw below; the block is
    // otherwise left only by its return, so the throw runs only on failure.
    missingId: {
      id = R.id.buy_btn;
      MaterialButton buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.eie_amount_or_trading_volume;
      // The generic result is cast at this assignment, so a view with the right id but an
      // unrelated class throws ClassCastException rather than the missing-view message.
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

      id = R.id.exchange_price_coin;
      TextView exchangePriceCoin = ViewBindings.findChildViewById(rootView, id);
      if (exchangePriceCoin == null) {
        break missingId;
      }

      id = R.id.fl_order_type;
      FrameLayout flOrderType = ViewBindings.findChildViewById(rootView, id);
      if (flOrderType == null) {
        break missingId;
      }

      id = R.id.iv_order_type_des;
      ImageView ivOrderTypeDes = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderTypeDes == null) {
        break missingId;
      }

      id = R.id.ll_buy_balance;
      LinearLayout llBuyBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBuyBalance == null) {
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

      // A null here means no descendant of rootView carries seek_bar; rootView's own id is not
      // checked, so the root cannot stand in for any child.
      id = R.id.seek_bar;
      BubbleSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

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

      id = R.id.tv_exchange_buy;
      TextView tvExchangeBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeBuy == null) {
        break missingId;
      }

      id = R.id.tv_exchange_sell;
      TextView tvExchangeSell = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeSell == null) {
        break missingId;
      }

      id = R.id.tv_liquidation;
      TextView tvLiquidation = ViewBindings.findChildViewById(rootView, id);
      if (tvLiquidation == null) {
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

      // This id mixes case, unlike the others; the R field must match it exactly, so renaming it
      // in the layout means changing this line.
      id = R.id.tvTrading_volume;
      AppCompatTextView tvTradingVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvTradingVolume == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentLeverageInfoLayoutBinding((LinearLayout) rootView, buyBtn,
          eieAmountOrTradingVolume, eiePrice, eieTradingVolume, eieTriggerPrice, exchangePriceCoin,
          flOrderType, ivOrderTypeDes, llBuyBalance, llSellBalance, llTradingVolumeLayout, seekBar,
          tvAvailableBuyAmount, tvAvailableSellAmount, tvExchangeBuy, tvExchangeSell,
          tvLiquidation, tvMaxExchangeBuyAmount, tvMaxExchangeSellAmount, tvOrderType,
          tvTradingVolume);
    }
    // Example: if buy_btn and eie_amount_or_trading_volume are found but eie_price is not, id is
    // R.id.eie_price at the break, getResourceName turns it into a package-qualified name ending
    // in id/eie_price, and seek_bar and later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The type is NullPointerException although nothing was dereferenced, so code handling a
    // missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
