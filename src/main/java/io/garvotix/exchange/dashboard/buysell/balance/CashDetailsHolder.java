/*
 * Empty stateless class; its int constructor ignores the argument and delegates.
 */
package io.garvotix.exchange.dashboard.buysell.balance;

public final class CashDetailsHolder {
    public CashDetailsHolder(int i) {
        this();
    }

    private CashDetailsHolder() {
    }
}
