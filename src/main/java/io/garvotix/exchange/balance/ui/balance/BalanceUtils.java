package io.garvotix.exchange.balance.ui.balance;

/**
 * Has no members. The public constructor only delegates to the private one.
 */
public final class BalanceUtils {
    // The int argument is only a marker and is ignored.
    public BalanceUtils(int i) {
        this();
    }

    private BalanceUtils() {
    }
}
