/*
 * Watches text fields of the spot order form and keeps related fields in step, with `type` telling
 * which field is watched. Each branch resets the percentage slider to zero, except that type 1
 * does so only for stop-market orders. Each branch then asks the fragment to recalculate the
 * amount or the maximum. Type 2 also derives the amount from the total for limit orders.
 */
package app.trading;

import android.text.Editable;
import android.text.TextUtils;

import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.ui.cash.ui.BaseTradingInfoFragment;
import io.garvotix.exchange.utils.DecimalUtil;
import search.clear.SimpleTextWatcher;

public final class CashInputWatcher extends SimpleTextWatcher {
    public final int type;
    public final BaseTradingInfoFragment fragment;

    public CashInputWatcher(BaseTradingInfoFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.type) {
            case 0:
                this.fragment.binding.seekBar.setProgress(0.0F);
                // The amount is recalculated only while the amount field has focus. Text that code
                // sets while another field has focus therefore does not trigger it.
                boolean amountFocused = this.fragment.binding.eieAmountOrTradingVolume.hasFocus();
                if (amountFocused) {
                    this.fragment.recalculateAmount();
                }

                return;
            case 1:
                // Only stop-market orders react here; for any other order type this edit changes
                // nothing.
                if (this.fragment.tradingOrderType == TradingOrderType.STOP_MARKET) {
                    if (this.fragment.tradingType.isBuy()) {
                        this.fragment.updateMaxAmount();
                    }

                    this.fragment.binding.seekBar.setProgress(0.0F);
                    if (!TextUtils.isEmpty(this.fragment.binding.eieAmountOrTradingVolume.getText())) {
                        this.fragment.recalculateAmount();
                    }
                }

                return;
            case 2:
                this.fragment.binding.seekBar.setProgress(0.0F);
                // Acts only for limit orders while the volume field has focus, so code-driven
                // changes to the volume leave the amount alone.
                if (this.fragment.tradingOrderType == TradingOrderType.LIMIT && this.fragment.binding.eieTradingVolume.getEdContent().hasFocus()) {
                    s.toString();
                    String price = this.fragment.binding.eiePrice.getText().toString();
                    String total = s.toString();
                    int scale = this.fragment.qtyScale;
                    double priceValue = DecimalUtil.getSafeDouble(price);
                    double totalValue = DecimalUtil.getSafeDouble(total);
                    // amount = total / price, empty when either is not positive
                    String amount;
                    // Example: total 100, price 25 gives amount "4" at `qtyScale`. A zero or
                    // negative price or total gives an empty amount.
                    if (!(priceValue <= 0.0) && !(totalValue <= 0.0)) {
                        amount = DecimalUtil.div(total, price, scale);
                    } else {
                        amount = "";
                    }

                    // The amount is written only when it differs from the current text. That
                    // avoids a setText and the watcher callbacks it fires on the amount field.
                    if (!TextUtils.equals(amount,
                            this.fragment.binding.eieAmountOrTradingVolume.getText().toString())) {
                        this.fragment.binding.eieAmountOrTradingVolume.setText(amount);
                    }
                }

                return;
            default:
                this.fragment.binding.seekBar.setProgress(0.0F);
                // Only the buy side refreshes its maximum here.
                if (this.fragment.tradingType.isBuy()) {
                    this.fragment.updateMaxAmount();
                }

                // Market orders skip the amount recalculation.
                if (this.fragment.tradingOrderType != TradingOrderType.MARKET) {
                    this.fragment.recalculateAmount();
                }

        }
    }
}
