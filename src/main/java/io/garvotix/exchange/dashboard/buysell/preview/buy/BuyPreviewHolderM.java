package io.garvotix.exchange.dashboard.buysell.preview.buy;

/**
 * Holds no state; callers must pass an int to create an instance.
 */
public final class BuyPreviewHolderM {
    // The int argument is not used.
    public BuyPreviewHolderM(int ignored) {
        this();
    }

    private BuyPreviewHolderM(){}
}
