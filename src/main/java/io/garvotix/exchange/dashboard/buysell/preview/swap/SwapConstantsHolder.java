package io.garvotix.exchange.dashboard.buysell.preview.swap;

/**
 * Holds no state; the private constructor leaves the int one as the only public entry.
 */
public final class SwapConstantsHolder {

    // The int argument is not used.
    public SwapConstantsHolder(int ignored) {
        this();
    }

    private SwapConstantsHolder() {
    }

}
