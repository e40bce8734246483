package io.garvotix.exchange.dashboard.earn.ui.eligibility;

/**
 * Has no members; the int constructor ignores its argument and delegates.
 */
public final class QuickEarnConstants {
    /**
     * The argument is ignored; this only forwards to the private constructor.
     */
    public QuickEarnConstants(int i) {
        this();
    }

    private QuickEarnConstants() {
    }
}
