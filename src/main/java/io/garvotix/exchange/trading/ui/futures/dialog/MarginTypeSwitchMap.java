/*
 * Maps each MarginType ordinal to a case number: 1 for ISOLATED, 2 for CROSSED, and 0 for any
 * other constant.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import io.garvotix.exchange.trading.ui.futures.util.MarginType;

public abstract class MarginTypeSwitchMap {

    public static final int[] MARGIN_TYPE_ORDINAL_TO_CASE;

    static {
        // Each NoSuchFieldError catch keeps class initialisation going if that enum constant is
        // absent at runtime.
        int[] map = new int[MarginType.values().length];
        try {
            map[MarginType.ISOLATED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MarginType.CROSSED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        MARGIN_TYPE_ORDINAL_TO_CASE = map;
    }

}
