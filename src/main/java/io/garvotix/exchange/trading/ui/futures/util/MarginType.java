package io.garvotix.exchange.trading.ui.futures.util;

/**
 * Futures margin type; v is the marginType value sent to the server.
 */
public enum MarginType {
    CROSSED("crossed"),
    ISOLATED("isolated");

    public final String v;

    MarginType(String v) {
        this.v = v;
    }

    public boolean isCrossMargin() {
        return this == CROSSED;
    }

    public boolean isIsolated() {
        return this == ISOLATED;
    }
}
