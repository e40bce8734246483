/*
 * Builds two ordinal-to-case tables when the class loads, one for TradingOrderType and one for
 * MarketTradeType, so switches on either enum can use fixed case numbers.
 */
package io.garvotix.exchange.trading.ui.futures;

import io.garvotix.exchange.trading.entitytype.MarketTradeType;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;

// Maps enum ordinals to the case numbers used by switches on these enums.
public abstract class TradingSwitchMaps {
    /**
     * Same numbers as OrderTypeSwitchMap: LIMIT 1, MARKET 2, CONDITIONAL_ORDER_TYPE 3 and
     * TRAILING_STOP 4. Any other constant reads 0.
     */
    public static final int[] TRADING_ORDER_TYPE_ORDINAL_TO_CASE;
    public static final int[] MARKET_TRADE_TYPE_ORDINAL_TO_CASE;

    static {
        int[] orderTypeMap = new int[TradingOrderType.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is caught so its slot
        // stays 0.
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
        // Built after the first table is assigned. AMOUNT maps to 1, TRADE_MARGIN to 2, and any
        // other constant to 0.
        int[] marketTradeTypeMap = new int[MarketTradeType.values().length];
        try {
            marketTradeTypeMap[MarketTradeType.AMOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            marketTradeTypeMap[MarketTradeType.TRADE_MARGIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        MARKET_TRADE_TYPE_ORDINAL_TO_CASE = marketTradeTypeMap;
    }
}
