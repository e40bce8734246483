package io.garvotix.exchange.dashboard.buysell.unlogin;

/**
 * Holds no state; callers must pass an int to create an instance.
 */
public final class UnLoginHolderE {
    // The int argument is not used.
    public UnLoginHolderE(int ignored) {
        this();
    }

    private UnLoginHolderE(){}

}
