package io.garvotix.exchange.dashboard.earn.ui.redemption;

public final class RedemptionHelper {
    /**
     * The int is unused; this only calls the private constructor.
     */
    public RedemptionHelper(int i) {
        this();
    }

    private RedemptionHelper() {
    }
}
