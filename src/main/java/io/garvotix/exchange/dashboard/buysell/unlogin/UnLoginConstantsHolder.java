package io.garvotix.exchange.dashboard.buysell.unlogin;

/**
 * Holds no state; the private constructor leaves the int one as the only public entry.
 */
public final class UnLoginConstantsHolder {
    // The int argument is not used.
    public UnLoginConstantsHolder(int ignored) {
        this();
    }

    private UnLoginConstantsHolder(){}

}
