package io.garvotix.exchange.dashboard.buysell.fund;

/**
 * Holds no state; the private constructor leaves the int one as the only public entry.
 */
public final class FundHelperHolder {
    // The int argument is not used.
    public FundHelperHolder(int ignored) {
        this();
    }

    private FundHelperHolder(){}
}
