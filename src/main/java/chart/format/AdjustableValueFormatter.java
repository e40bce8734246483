/*
 * Formats floats with grouping separators and a number of decimal places that can be changed after
 * construction, because setDecimalPlaces replaces the DecimalFormat each time it runs.
 */
package chart.format;

import java.text.DecimalFormat;

public final class AdjustableValueFormatter extends ValueFormatter {

    public DecimalFormat formatter;

    @Override
    public final String format(float value) {
        return formatter.format(value);
    }

    public AdjustableValueFormatter(int decimalPlaces) {
        setDecimalPlaces(decimalPlaces);
    }

    public final void setDecimalPlaces(int decimalPlaces) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < decimalPlaces; i++) {
            if (i == 0) {
                stringBuffer.append(".");
            }

            stringBuffer.append("0");
        }

        // For 2 places the suffix is ".00", so 1234.5 prints as 1,234.50 with English symbols;
        // zero or negative counts leave no fraction and round to a whole number.
        formatter = new DecimalFormat("###,###,###,##0" + stringBuffer.toString());
    }
}
