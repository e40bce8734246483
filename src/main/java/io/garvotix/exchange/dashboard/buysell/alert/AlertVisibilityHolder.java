/*
 * Stateless empty class; the int constructor discards its argument and delegates.
 */
package io.garvotix.exchange.dashboard.buysell.alert;

public final class AlertVisibilityHolder {
    public AlertVisibilityHolder(int i) {
        this();
    }

    private AlertVisibilityHolder() {
    }
}
