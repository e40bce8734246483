package io.garvotix.exchange.dashboard.buysell.preview.buy;

/**
 * Holds no state; callers must pass an int to create an instance.
 */
public final class BuyPreviewHolderJ {
    // The int argument is not used.
    public BuyPreviewHolderJ(int ignored) {
        this();
    }

    private BuyPreviewHolderJ(){}
}
