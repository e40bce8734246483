package io.garvotix.exchange.kline.ui.klinebeta;

public final class KlineConstants {
    /**
     * Holds no state, and the public constructor ignores marker and delegates to the private one.
     */
    public KlineConstants(int marker) {
        this();
    }

    private KlineConstants() {}
}
