/*
 * Keeps the sell fragment's two amount inputs in step. Each input gets its own watcher, and the
 * mode says which one. After an edit, the watcher converts the typed amount with BuySellFormat and
 * writes it into the other input. The watcher for the second input also refreshes the approximate
 * total line.
 */
package io.garvotix.exchange.dashboard.buysell.unlogin;

import android.text.Editable;
import android.text.TextWatcher;

import io.garvotix.exchange.dashboard.buysell.BuySellFormat;
import io.garvotix.exchange.utils.DecimalUtil;

public final class UnLoginSellAmountWatcher implements TextWatcher {

    /**
     * 0 serves the sell input; any other value serves the for input.
     */
    public final int mode;
    public final UnLoginSellFragment fragment;

    public UnLoginSellAmountWatcher(UnLoginSellFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the focused input drives the other to avoid feedback loops.
        switch (mode) {
            // A typed sell amount goes through convertFiatToCrypto into the for input; a null
            // Editable is passed on as null.
            case 0:
                if (fragment.getBinding().xEditedSell.getBinding().edContent.isFocused()) {
                    fragment.getBinding().xEditedFor.getBinding().edContent.setText(BuySellFormat.convertFiatToCrypto(fragment, s != null ? s.toString(): null));
                }
                break;
            default:
                // Focus only guards the mirroring into the sell input; the total line below is
                // refreshed on every edit in this mode.
                if (fragment.getBinding().xEditedFor.getBinding().edContent.isFocused()) {
                    fragment.getBinding().xEditedSell.getBinding().edContent.setText(BuySellFormat.convertCryptoToFiat(fragment, String.valueOf(s)));
                }

                // Approximate value of the entered amount at the asset price, two decimals.
                String totalSwap = DecimalUtil.mul2Str(String.valueOf(s), fragment.getQuoteAsset() != null ? fragment.getQuoteAsset().getPrice() : null, 2);
                // With no quote asset, mul2Str gets a null price and whatever it returns is shown
                // after the prefix.
                fragment.getBinding().tvTotalTransactionValue.setText("\u2248$" + totalSwap);
                break;
        }
    }
}
