/*
 * Empty stateless class; its int constructor ignores the argument and delegates.
 */
package io.garvotix.exchange.dashboard.buysell.alert;

public final class AlertListHolder {
    public AlertListHolder(int i) {
        this();
    }

    private AlertListHolder() {
    }
}
