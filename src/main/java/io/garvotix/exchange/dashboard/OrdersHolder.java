/*
 * Empty stateless class; its int constructor ignores the argument and delegates.
 */
package io.garvotix.exchange.dashboard;

public final class OrdersHolder {
    public OrdersHolder(int i) {
        this();
    }

    private OrdersHolder() {
    }
}
