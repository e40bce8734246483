package io.garvotix.exchange.dashboard.buysell.fund;

/**
 * Holds no state; callers must pass an int to create an instance.
 */
public final class FundConstantsHolder {
    // The int argument is not used.
    public FundConstantsHolder(int ignored) {
        this();
    }

    private FundConstantsHolder(){}
}
