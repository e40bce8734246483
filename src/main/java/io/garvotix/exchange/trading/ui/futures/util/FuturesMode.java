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
}
