/*
 * Reacts to edits in the margin order form, chosen by type. Every path that acts first sets the
 * percentage seek bar back to 0; the default type does so only for stop-market orders. Types 0 and
 * 2 and the default type then may call the fragment's recalculateAmount. Type 1 instead derives
 * the quantity from the trading volume and the price.
 */
package leverage.support;

import android.text.Editable;
import android.text.TextUtils;

import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.ui.leverage.ui.BaseLeverageInfoFragment;
import io.garvotix.exchange.trading.ui.leverage.viewmodel.MarginTradingViewModel;
import io.garvotix.exchange.utils.DecimalUtil;

import search.clear.SimpleTextWatcher;

public final class LeverageInputWatcher extends SimpleTextWatcher {
    // selects which input field this watcher is attached to
    public final int type;
    public final BaseLeverageInfoFragment fragment;

    public LeverageInputWatcher(BaseLeverageInfoFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.type) {
            case 0:
                this.fragment.binding.seekBar.setProgress(0.0f);
                // Recalculates only while the amount field has focus, so text written into it by
                // code while it is unfocused does not trigger a recalculation.
                if (this.fragment.binding.eieAmountOrTradingVolume.hasFocus()) {
                    this.fragment.recalculateAmount();
                    return;
                }
                return;
            case 1:
                this.fragment.binding.seekBar.setProgress(0.0f);
                // Applies only to limit orders while the trading volume field has focus. The
                // quantity is the volume divided by the price.
                if (this.fragment.tradingOrderType == TradingOrderType.LIMIT && this.fragment.binding.eieTradingVolume.getEdContent().hasFocus()) {
                    MarginTradingViewModel viewModel = (MarginTradingViewModel) this.fragment.viewModel;
                    String price = this.fragment.binding.eiePrice.getText().toString();
                    String amount = editable.toString();
                    int qtyScale = this.fragment.qtyScale;
                    viewModel.getClass();
                    double safePrice = DecimalUtil.getSafeDouble(price);
                    double safeAmount = DecimalUtil.getSafeDouble(amount);
                    String maxQty = "";
                    // Both numbers must be positive, or the quantity stays "". For example, volume
                    // 100 and price 25 give 100 / 25 = 4, computed to qtyScale decimals.
                    if (!(safePrice <= 0.0d) && !(safeAmount <= 0.0d)) {
                        maxQty = DecimalUtil.div(amount, price, qtyScale);
                    }
                    // Writes only when the text differs, so setting the same value again cannot
                    // re-fire watchers on the amount field.
                    if (!TextUtils.equals(maxQty, this.fragment.binding.eieAmountOrTradingVolume.getText().toString())) {
                        this.fragment.binding.eieAmountOrTradingVolume.setText(maxQty);
                    }
                    return;
                }
                return;
            case 2:
                this.fragment.binding.seekBar.setProgress(0.0f);
                // For market orders, this path resets the seek bar but does not recalculate.
                if (this.fragment.tradingOrderType != TradingOrderType.MARKET) {
                    this.fragment.recalculateAmount();
                    return;
                }
                return;
            default:
                // Only stop-market orders react here, and only once an amount has already been
                // entered.
                if (this.fragment.tradingOrderType == TradingOrderType.STOP_MARKET) {
                    this.fragment.binding.seekBar.setProgress(0.0f);
                    if (!TextUtils.isEmpty(this.fragment.binding.eieAmountOrTradingVolume.getText())) {
                        this.fragment.recalculateAmount();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
