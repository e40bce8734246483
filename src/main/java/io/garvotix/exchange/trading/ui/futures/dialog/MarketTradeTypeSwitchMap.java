/*
 * Maps MarketTradeType ordinals to fixed case numbers: 1 for AMOUNT and 2 for TRADE_MARGIN.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import io.garvotix.exchange.trading.entitytype.MarketTradeType;

/**
 * Maps MarketTradeType constants to switch case indices.
 */
public abstract class MarketTradeTypeSwitchMap {

    public static final int[] MARKET_TRADE_TYPE_ORDINAL_TO_CASE;

    static {
        // Unset slots stay 0 and match no case. A constant absent at runtime is skipped through
        // NoSuchFieldError.
        int[] values = new int[MarketTradeType.values().length];
        try {
            values[MarketTradeType.AMOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            values[MarketTradeType.TRADE_MARGIN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        MARKET_TRADE_TYPE_ORDINAL_TO_CASE = values;
    }
}
