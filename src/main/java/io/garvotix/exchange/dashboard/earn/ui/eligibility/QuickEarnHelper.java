package io.garvotix.exchange.dashboard.earn.ui.eligibility;

public final class QuickEarnHelper {
    /**
     * The argument is ignored; this just forwards to the private constructor.
     */
    public QuickEarnHelper(int i) {
        this();
    }

    private QuickEarnHelper() {
    }
}
