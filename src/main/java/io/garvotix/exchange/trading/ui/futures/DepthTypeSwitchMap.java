package io.garvotix.exchange.trading.ui.futures;

import io.garvotix.exchange.kline.util.DepthType;

// Maps enum ordinals to the case numbers used by switches on DepthType.
public abstract class DepthTypeSwitchMap {
    /**
     * Indexed by DepthType ordinal: DEF is 1 and ASK is 2. Any other constant stays 0.
     */
    public static final int[] DEPTH_TYPE_ORDINAL_TO_CASE;

    static {
        int[] depthTypeMap = new int[DepthType.values().length];
        try {
            depthTypeMap[DepthType.DEF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            depthTypeMap[DepthType.ASK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        DEPTH_TYPE_ORDINAL_TO_CASE = depthTypeMap;
    }
}
