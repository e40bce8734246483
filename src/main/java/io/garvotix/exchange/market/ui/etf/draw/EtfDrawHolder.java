/*
 * Stateless holder; the int constructor ignores its argument and delegates to the private one.
 */
package io.garvotix.exchange.market.ui.etf.draw;

public final class EtfDrawHolder {
    public EtfDrawHolder(int i) {
        this();
    }

    private EtfDrawHolder() {
    }
}
