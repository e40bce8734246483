/*
 * Gives each TradingOrderType constant, by its ordinal, a fixed case number for switches: LIMIT 1,
 * MARKET 2, CONDITIONAL_ORDER_TYPE 3 and TRAILING_STOP 4.
 */
package io.garvotix.exchange.trading.ui.futures;

import io.garvotix.exchange.trading.entitytype.TradingOrderType;

// Maps enum ordinals to the case numbers used by switches on TradingOrderType.
public abstract class OrderTypeSwitchMap {
    /**
     * A constant not listed, or one missing at run time, reads as 0 and so matches no case.
     */
    public static final int[] TRADING_ORDER_TYPE_ORDINAL_TO_CASE;

    static {
        // One slot per enum constant, which keeps any ordinal in range.
        int[] orderTypeMap = new int[TradingOrderType.values().length];
        try {
            orderTypeMap[TradingOrderType.LIMIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            orderTypeMap[TradingOrderType.MARKET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            orderTypeMap[TradingOrderType.CONDITIONAL_ORDER_TYPE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            orderTypeMap[TradingOrderType.TRAILING_STOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        TRADING_ORDER_TYPE_ORDINAL_TO_CASE = orderTypeMap;
    }
}
