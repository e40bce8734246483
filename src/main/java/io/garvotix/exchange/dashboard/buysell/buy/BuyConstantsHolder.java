package io.garvotix.exchange.dashboard.buysell.buy;

/**
 * Holds no state; the private constructor leaves the int one as the only public entry.
 */
public final class BuyConstantsHolder {
    // The int argument is not used.
    public BuyConstantsHolder(int ignored) {
        this();
    }

    private BuyConstantsHolder(){}
}
