/*
 * Base for chart data points. It keeps the adapter's scale settings, a timestamp and an ordered
 * list of ScaledValue items that subclasses fill. Two static helpers build ScaledValue objects:
 * one from a decimal value, and one from a raw value shifted by the scale.
 */
package app.chart.model;

import com.wk.chart.adapter.AbsAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;

import app.chart3.NumberFormatUtils;

public abstract class ChartEntry {
    public final ArrayList<ScaledValue> entries = new ArrayList<>();
    public final AbsAdapter.ScaleEntry scaleEntry;
    public final Date time;

    public ChartEntry(AbsAdapter.ScaleEntry scaleEntry, Date time) {
        this.scaleEntry = scaleEntry;
        this.time = time;
    }

    public static ScaledValue fromDouble(double value, int scale) {
        // Going through String.valueOf keeps the short decimal form, so 0.1 becomes exactly 0.1
        // rather than the double's binary expansion.
        BigDecimal t = new BigDecimal(String.valueOf(value));
        ScaledValue sv = new ScaledValue(scale);
        BigDecimal bigDecimal = t.setScale(scale, RoundingMode.HALF_UP);
        sv.text = bigDecimal.toPlainString();
        sv.scaledValue = bigDecimal.floatValue();
        // rawValue is the rounded value times 10^scale; e.g. 1.2345 at scale 2 rounds to 1.23 and
        // gives 123. At scale 0 or below it is the rounded value as a long.
        sv.rawValue = scale > 0 ? bigDecimal.movePointRight(scale).longValue() : bigDecimal.longValue();
        return sv;
    }

    public static ScaledValue fromFloat(float value, int scale) {
        ScaledValue group = new ScaledValue(scale);
        // With a positive scale the value is truncated to a long and a decimal point is placed
        // scale digits from the right; e.g. 12345 at scale 2 gives text 123.45 and scaledValue
        // 123.45.
        StringBuilder sb = new StringBuilder(scale > 0 ? String.valueOf((long) value) : String.valueOf(value));
        String text;
        if (scale > 0) {
            int l = 0;
            int length;
            // For negative values the minus sign is left out of the digit count, and every insert
            // position moves right by one.
            if (value < 0) {
                length = sb.length() - 1;
                l = 1;
            } else {
                length = sb.length();
            }
            if (scale < length) {
                sb.insert(length - scale + l, ".");
            } else {
                int ds = scale - length;
                String[] list = NumberFormatUtils.DECIMAL_PATTERNS;
                sb.insert(l, ds < 11 ? list[ds] : list[10]);
            }
            group.scaledValue = (float) (value / Math.pow(10.0, scale));
        } else {
            group.scaledValue = value;
        }
        text = sb.toString();
        group.text = text;
        group.rawValue = value;
        return group;
    }
}
