/*
 * Stateless empty class; the int constructor ignores its argument and delegates.
 */
package io.garvotix.exchange.dashboard.buysell.balance;

public final class CashBalancesHolder {
    public CashBalancesHolder(int i) {
        this();
    }

    private CashBalancesHolder() {
    }
}
