/*
 * Has no members; the int constructor delegates to the private one.
 */
package io.garvotix.exchange.trading.ui.order.openorder;

public final class OpenOrderConstants {
    public OpenOrderConstants(int i) {
        this();
    }

    private OpenOrderConstants() {}
}
