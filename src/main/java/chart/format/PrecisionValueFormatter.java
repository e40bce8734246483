/*
 * Formats floats with grouping separators and a decimal count fixed at construction, so the
 * pattern is built once and kept in a final field.
 */
package chart.format;

import java.text.DecimalFormat;

public final class PrecisionValueFormatter extends ValueFormatter {
    public final int decimalPlaces;
    public final DecimalFormat formatter;

    public PrecisionValueFormatter(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < decimalPlaces; i++) {
            if (i == 0) {
                stringBuffer.append(".");
            }

            stringBuffer.append("0");
        }

        // Three places give "###,###,###,##0.000", so 2.5 prints as 2.500; zero or fewer places
        // round to a whole number.
        formatter = new DecimalFormat("###,###,###,##0" + stringBuffer.toString());
    }

    @Override
    public final String format(float value) {
        return formatter.format(value);
    }
}
