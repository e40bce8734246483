/*
 * Holds no state; the int constructor ignores its argument and delegates to the private no-arg
 * constructor.
 */
package io.garvotix.exchange.kline.ui.adapter;

public final class AdapterUtils {

    public AdapterUtils(int i) {
        this();
    }

    private AdapterUtils() {
        super();
    }
}
