/*
 * Holds no state, and the int constructor ignores its argument.
 */
package io.garvotix.exchange.balance.ui.wallet.withdraw;

public final class NoInstanceMarker {
    private NoInstanceMarker() {
    }

    public NoInstanceMarker(int marker) {
        this();
    }
}
