package io.garvotix.exchange.dashboard.buysell.preview.swap;

/**
 * Holds no state; callers must pass an int to create an instance.
 */
public final class SwapHelperHolder {
    // The int argument is not used.
    public SwapHelperHolder(int ignored) {
        this();
    }

    private SwapHelperHolder(){}
}
