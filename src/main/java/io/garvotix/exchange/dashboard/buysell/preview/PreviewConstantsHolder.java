package io.garvotix.exchange.dashboard.buysell.preview;

/**
 * Holds no state; callers must pass an int to create an instance.
 */
public final class PreviewConstantsHolder {

    // The int argument is not used.
    public PreviewConstantsHolder(int ignored) {
        this();
    }

    private PreviewConstantsHolder() {
    }

}
