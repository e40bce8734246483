package io.garvotix.exchange.dashboard.buysell.unlogin;

/**
 * Holds no state; the private constructor leaves the int one as the only public entry.
 */
public final class UnLoginHolderG {
    // The int argument is not used.
    public UnLoginHolderG(int ignored) {
        this();
    }

    private UnLoginHolderG(){}
}
