/*
 * Empty stateless class; the int constructor discards its argument and delegates.
 */
package io.garvotix.exchange.dashboard.buysell;

public final class AdListHolder {
    public AdListHolder(int i) {
        this();
    }

    private AdListHolder() {
    }
}
