package io.garvotix.exchange.core.logcatch;

public final class WsErrorLogWorkManagerCompanion {
    // The int parameter only marks the synthetic constructor
    public WsErrorLogWorkManagerCompanion(int marker) {
        this();
    }

    private WsErrorLogWorkManagerCompanion() {
    }

    /**
     * The first call creates the shared instance through the lazy holder. Later calls return that
     * same instance.
     */
    public static WsErrorLogWorkManager getInstance() {
        return (WsErrorLogWorkManager) WsErrorLogWorkManager.instanceLazy.getValue();
    }
}
