package io.garvotix.exchange.core.logcatch;

/**
 * Holds no state. The int constructor only forwards to the private one.
 */
public final class WsLogUtils {

    // The int parameter only marks the synthetic constructor
    public WsLogUtils(int marker) {
        this();
    }

    private WsLogUtils() {
    }
}
