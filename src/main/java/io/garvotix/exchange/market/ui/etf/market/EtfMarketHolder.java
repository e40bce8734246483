/*
 * Stateless holder; the int constructor ignores its argument and delegates to the private
 * constructor.
 */
package io.garvotix.exchange.market.ui.etf.market;

public final class EtfMarketHolder {
    public EtfMarketHolder(int i) {
        this();
    }

    private EtfMarketHolder() {
    }
}
