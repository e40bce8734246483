/*
 * Final class with no fields; its int constructor ignores the argument.
 */
package io.garvotix.exchange.balance.ui.balance;

public final class BalanceUiHelper {
    public BalanceUiHelper(int i) {
        this();
    }

    private BalanceUiHelper() {
    }
}
