/*
 * Stateless empty class; the int constructor ignores its argument and delegates.
 */
package io.garvotix.exchange.dashboard.buysell;

public final class AdHolder {
    public AdHolder(int i) {
        this();
    }

    private AdHolder() {
    }
}
