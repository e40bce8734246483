package io.garvotix.exchange.trading.ui.futures.util;

/**
 * Futures position mode. v is the positionMode value the server uses: one-way ("net"), hedge
 * (separate long and short positions) and multi (several positions per symbol).
 */
public enum FuturesMode {
    ONE_WAY("net"),
    HEDGE("hedge"),
    MULTI("multi");

    public final String v;

    FuturesMode(String v) {
        this.v = v;
    }

    public boolean isOneWay() {
        return this == ONE_WAY;
    }

    public boolean isMulti() {
        return this == MULTI;
    }

    /** The mode's name as the futures page shows it. */
    public String getName(android.content.Context context) {
        switch (this) {
            case ONE_WAY:
                return context.getString(com.ascendex.exchange.R.string.trading_futures_mode_one_way);
            case HEDGE:
                return context.getString(com.ascendex.exchange.R.string.trading_futures_mode_hedge);
            default:
                return context.getString(com.ascendex.exchange.R.string.app_futures_multi_mode);
        }
    }
}
