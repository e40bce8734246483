/*
 * Stateless empty class; the int constructor ignores its argument and delegates.
 */
package io.garvotix.exchange.dashboard;

public final class AssetsHolder {
    public AssetsHolder(int i) {
        this();
    }

    private AssetsHolder() {
    }
}
