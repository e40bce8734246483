/*
 * Stateless empty class; the int constructor ignores its argument and delegates.
 */
package io.garvotix.exchange.dashboard.buysell;

public final class OrderListHolder {
    public OrderListHolder(int i) {
        this();
    }

    private OrderListHolder() {
    }
}
