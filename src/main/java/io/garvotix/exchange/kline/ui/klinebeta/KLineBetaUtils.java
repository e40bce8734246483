/*
 * An empty final class whose public constructor ignores its int argument and calls the private
 * no-argument constructor.
 */
package io.garvotix.exchange.kline.ui.klinebeta;

public final class KLineBetaUtils {
    public KLineBetaUtils(int i) {
        this();
    }

    private KLineBetaUtils() {
    }

}
