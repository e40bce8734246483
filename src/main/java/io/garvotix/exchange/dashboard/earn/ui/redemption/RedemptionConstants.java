package io.garvotix.exchange.dashboard.earn.ui.redemption;

public final class RedemptionConstants {
    /**
     * Ignores its argument; construction goes through the private constructor.
     */
    public RedemptionConstants(int i) {
        this();
    }

    private RedemptionConstants() {
    }
}
