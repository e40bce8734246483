package io.garvotix.exchange.trading.options.chart;

import java.math.BigDecimal;
import java.math.RoundingMode;

import chart.format.ValueFormatter;

/**
 * Formats a chart value as a dollar amount rounded down to one decimal digit
 */
public final class DollarAxisFormatter extends ValueFormatter {
    @Override
    public final String format(float value) {
        // String.valueOf avoids binary float digits, and DOWN truncates toward zero: 12.39f gives
        // "$12.3", -1.25f gives "$-1.2".
        return "$" + new BigDecimal(String.valueOf(value)).setScale(1, RoundingMode.DOWN);
    }
}
