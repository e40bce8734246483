/*
 * How a futures stop order fills once triggered, at market or at a limit price. Each kind has a
 * localized label and a request name.
 */
package io.garvotix.exchange.trading.entitytype;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ascendex.exchange.R;

import app.popup2.DisplayNameProvider;

public enum StopPriceType implements DisplayNameProvider {

    MARKET_STOP_PRICE(0), LIMIT_STOP_PRICE(1);

    /**
     * Only 0 is treated as market. Every other value gives "limit" and the limit label.
     */
    private int index;

    StopPriceType(int index) {
        this.index = index;
    }

    @NonNull
    @Override
    public String getDisplayName(@NonNull Context context) {
        if (index == 0) {
            return context.getString(R.string.futures_price_stop_market);
        }
        return context.getString(R.string.futures_price_stop_limit);
    }

    public String getName() {
        if (index == 0) {
            return "market";
        }
        return "limit";
    }

    public int getIndex() {
        return index;
    }

    public boolean isMarketStopPriceType(){
        return index == 0;
    }
}
