/*
 * Picks which price triggers a conditional order: the mark price or the last traded price. Each
 * choice maps to three localized labels for different places in the UI and to two request strings,
 * a name value and an exec instruction.
 */
package io.garvotix.exchange.trading.entitytype;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ascendex.exchange.R;

import app.popup2.DisplayNameProvider;

public enum ConditionalOrderStopPriceType implements DisplayNameProvider {

    /**
     * Each method tests index == 0 for mark price. Any other index falls into the last-price
     * branch.
     */
    MARK_PRICE(0), LAST_PRICE(1);

    private int index;

    ConditionalOrderStopPriceType(int index) {
        this.index = index;
    }

    @NonNull
    @Override
    public String getDisplayName(@NonNull Context context) {
        if (index == 0) {
            return context.getString(R.string.app_trade_mark_price);
        }
        return context.getString(R.string.app_trade_last_price);
    }

    public String getSimpleDisplayName(@NonNull Context context) {
        if (index == 0) {
            return context.getString(R.string.app_balance_future_price_mark);
        }
        return context.getString(R.string.app_balance_future_price_last);
    }

    public String getHintName(@NonNull Context context) {
        if (index == 0) {
            return context.getString(R.string.app_balance_future_mark_price);
        }
        return context.getString(R.string.app_balance_future_last_price);
    }

    public String getNameValue() {
        if (index == 0) {
            return "mark";
        }
        // The last-price choice is sent as "market", not "last".
        return "market";
    }

    public String getExecInst() {
        if (index == 0) {
            return "stoponmark";
        }
        // The counterpart of "stoponmark", used when the last price triggers the order.
        return "stoponmarket";
    }

    public int getIndex() {
        return index;
    }

    public boolean isMarkPriceType(){
        return index == 0;
    }

    public boolean isLatestPrice() {
        return index == 1;
    }
}
