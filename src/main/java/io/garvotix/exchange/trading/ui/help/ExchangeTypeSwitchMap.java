/*
 * Maps ExchangeType ordinals to fixed case numbers: 1 for CASH, 2 for MARGIN and 3 for LEAD_ORDER.
 */
package io.garvotix.exchange.trading.ui.help;

import io.garvotix.exchange.trading.entitytype.ExchangeType;

/**
 * Maps ExchangeType constants to switch case indices.
 */
public abstract class ExchangeTypeSwitchMap {

    public static final int[] EXCHANGE_TYPE_ORDINAL_TO_CASE;

    static {
        // Unset slots stay 0 and match no case. A constant absent at runtime is skipped through
        // NoSuchFieldError.
        int[] values = new int[ExchangeType.values().length];
        try {
            values[ExchangeType.CASH.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            values[ExchangeType.MARGIN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            values[ExchangeType.LEAD_ORDER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        EXCHANGE_TYPE_ORDINAL_TO_CASE = values;
    }
}
