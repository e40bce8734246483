/*
 * Maps ExchangeType ordinals to small case numbers: LEAD_ORDER to 1, FUTURES to 2 and MARGIN to 3.
 */
package io.garvotix.exchange.kline.ui.klinebeta;

import io.garvotix.exchange.trading.entitytype.ExchangeType;

public abstract class KlineExchangeTypeMap {
    /**
     * Sized to the enum's constant count, and every entry not set below stays at Java's default 0.
     */
    public static final int[] EXCHANGE_TYPE_ORDINAL_TO_CASE = new int[ExchangeType.values().length];

    // a constant missing at runtime is skipped
    static {
        try {
            EXCHANGE_TYPE_ORDINAL_TO_CASE[ExchangeType.LEAD_ORDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EXCHANGE_TYPE_ORDINAL_TO_CASE[ExchangeType.FUTURES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EXCHANGE_TYPE_ORDINAL_TO_CASE[ExchangeType.MARGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
