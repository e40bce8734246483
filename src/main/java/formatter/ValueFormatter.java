package formatter;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats a chart value with at most two decimals and no trailing zeros, e.g. 12.5 for 12.50.
 */
public class ValueFormatter extends chart.format.ValueFormatter {

    @Override
    public String format(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
