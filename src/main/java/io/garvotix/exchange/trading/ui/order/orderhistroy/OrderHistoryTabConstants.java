/*
 * Has no members; the int constructor calls the private one.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy;

public final class OrderHistoryTabConstants {
    public OrderHistoryTabConstants(int i) {
        this();
    }

    private OrderHistoryTabConstants() {}
}
