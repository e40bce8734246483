package io.garvotix.exchange.dashboard.buysell.preview.buy;

/**
 * Holds no state; callers must pass an int to create an instance.
 */
public final class BuyPreviewHolderC {
    // The int argument is not used.
    public BuyPreviewHolderC(int ignored) {
        this();
    }

    private BuyPreviewHolderC(){}
}
