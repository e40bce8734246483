package io.garvotix.exchange.dashboard.buysell.preview.share;

/**
 * Holds no state; callers must pass an int to create an instance.
 */
public final class ShareConstantsHolder {

    // The int argument is not used.
    public ShareConstantsHolder(int ignored) {
        this();
    }

    private ShareConstantsHolder() {
    }

}
