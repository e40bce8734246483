/*
 * Stateless empty class; the int constructor ignores its argument and delegates.
 */
package io.garvotix.exchange.dashboard.activitys;

public final class SpotOrdersHolder {
    public SpotOrdersHolder(int i) {
        this();
    }

    private SpotOrdersHolder() {
    }
}
