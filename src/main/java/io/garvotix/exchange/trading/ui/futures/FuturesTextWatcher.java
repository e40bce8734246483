/*
 * Refreshes a futures order form after an input field changes. The fixed mode decides how much of
 * the refresh runs. All work happens in afterTextChanged, once the edit is done, and the other two
 * callbacks do nothing. Each refresh goes through the fragment and FuturesTradeHelper.INSTANCE:
 * the maximum open amounts are recomputed first, then the amount input is applied, then the slider
 * and maximum amounts are updated, and then the visibility of the liquidation price.
 */
package io.garvotix.exchange.trading.ui.futures;

import android.text.Editable;
import android.text.TextWatcher;

import io.garvotix.exchange.trading.entitytype.TradingOrderType;

public final class FuturesTextWatcher implements TextWatcher {
    public final BaseNewFuturesFragment fragment;

    public FuturesTextWatcher(BaseNewFuturesFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Set once in the constructor. 0 and 1 choose the full refresh, and any other value chooses
     * the shorter one.
     */
    public final int mode;
    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            // Mode 0 does nothing unless the order type is CONDITIONAL_ORDER_TYPE, so for limit or
            // market orders this watcher has no effect.
            case 0:
                if (fragment.orderType == TradingOrderType.CONDITIONAL_ORDER_TYPE) {
                    fragment.updateMaxOpenAmounts();
                    BaseNewFuturesFragment.Companion.applyAmountInput(fragment);
                FuturesTradeHelper.INSTANCE.updateSliderState(fragment, false);
                FuturesTradeHelper.INSTANCE.updateMaxAmounts(fragment);
                fragment.updateLiquidationPriceVisibility(fragment.orderType);
                }
                break;
            case 1:
                // Mode 1 runs the full refresh whatever the order type.
                fragment.updateMaxOpenAmounts();
                BaseNewFuturesFragment.Companion.applyAmountInput(fragment);
                FuturesTradeHelper.INSTANCE.updateSliderState(fragment, false);
                FuturesTradeHelper.INSTANCE.updateMaxAmounts(fragment);
                fragment.updateLiquidationPriceVisibility(fragment.orderType);
                break;
            default:
                // Skips recomputing the maximum open amounts and updating the slider, and
                // reapplies only the amount input, the maximum amounts and the liquidation price
                // visibility.
                BaseNewFuturesFragment.Companion.applyAmountInput(fragment);
                FuturesTradeHelper.INSTANCE.updateMaxAmounts(fragment);
                fragment.updateLiquidationPriceVisibility(fragment.orderType);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
