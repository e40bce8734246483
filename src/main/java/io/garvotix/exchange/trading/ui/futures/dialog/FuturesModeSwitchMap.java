/*
 * Maps each FuturesMode ordinal to a fixed case number (1 to 3), so switch code does not depend on
 * the enum's declaration order.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import io.garvotix.exchange.trading.ui.futures.util.FuturesMode;

/**
 * Maps FuturesMode constants to switch case indices.
 */
public abstract class FuturesModeSwitchMap {

    public static final int[] FUTURES_MODE_ORDINAL_TO_CASE;

    static {
        // Any slot not set here stays 0, which matches no case. A listed constant absent at
        // runtime is skipped through NoSuchFieldError.
        int[] values = new int[FuturesMode.values().length];
        try {
            values[FuturesMode.ONE_WAY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            values[FuturesMode.HEDGE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            values[FuturesMode.MULTI.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        FUTURES_MODE_ORDINAL_TO_CASE = values;
    }
}
