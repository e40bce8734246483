/*
 * Holds no state: the int constructor discards its argument and calls the private empty one.
 */
package io.garvotix.exchange.balance.ui.wallet.deposit;

public final class DepositHolder {
    public DepositHolder(int mode) {
        this();
    }

    private DepositHolder() {
    }
}
