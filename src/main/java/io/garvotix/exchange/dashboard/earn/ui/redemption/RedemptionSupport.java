package io.garvotix.exchange.dashboard.earn.ui.redemption;

public final class RedemptionSupport {
    /**
     * Argument discarded; delegates to the private no-argument constructor.
     */
    public RedemptionSupport(int i) {
        this();
    }

    private RedemptionSupport() {
    }
}
