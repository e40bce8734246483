/*
 * Stateless empty class; the int constructor ignores its argument and delegates.
 */
package io.garvotix.exchange.dashboard.buysell.alert;

public final class AlertItemsHolder {
    public AlertItemsHolder(int i) {
        this();
    }

    private AlertItemsHolder() {
    }
}
