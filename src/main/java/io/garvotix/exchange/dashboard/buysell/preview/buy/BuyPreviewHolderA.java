package io.garvotix.exchange.dashboard.buysell.preview.buy;

/**
 * Holds no state; the private constructor leaves the int one as the only public entry.
 */
public final class BuyPreviewHolderA {
    // The int argument is not used.
    public BuyPreviewHolderA(int ignored) {
        this();
    }

    private BuyPreviewHolderA(){}
}
