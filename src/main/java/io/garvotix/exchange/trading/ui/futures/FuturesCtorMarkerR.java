/*
 * A final class whose public int constructor ignores its argument.
 */
package io.garvotix.exchange.trading.ui.futures;

public final class FuturesCtorMarkerR {
    public FuturesCtorMarkerR(int i) {
        this();
    }

    private FuturesCtorMarkerR() {
    }
}
