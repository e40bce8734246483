package io.garvotix.exchange.dashboard.buysell.preview.buy;

/**
 * Holds no state; the private constructor leaves the int one as the only public entry.
 */
public final class BuyPreviewHolderK {
    // The int argument is not used.
    public BuyPreviewHolderK(int ignored) {
        this();
    }

    private BuyPreviewHolderK(){}
}
