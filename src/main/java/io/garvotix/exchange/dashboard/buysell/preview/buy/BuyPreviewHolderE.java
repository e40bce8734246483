package io.garvotix.exchange.dashboard.buysell.preview.buy;

/**
 * Holds no state; the private constructor leaves the int one as the only public entry.
 */
public final class BuyPreviewHolderE {
    // The int argument is not used.
    public BuyPreviewHolderE(int ignored) {
        this();
    }

    private BuyPreviewHolderE(){}
}
