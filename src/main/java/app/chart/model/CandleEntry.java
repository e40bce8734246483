/*
 * Holds one candlestick period: open, high, low, close and volume, each rounded to the adapter's
 * quote or base scale, plus the change and percentage change derived from them. The constructor
 * builds every value with the inherited fromDouble and then appends close, high, low and volume to
 * the inherited entries list. The groups map, bounds, state and the two text fields are public and
 * mutable, and the constructor leaves them empty or at their defaults for other code to set.
 */
package app.chart.model;

import android.graphics.Rect;
import android.util.ArrayMap;

import com.wk.chart.adapter.AbsAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Date;

import app.chart3.NumberFormatUtils;

public final class CandleEntry extends ChartEntry {

    public final ScaledValue open;
    public final ScaledValue high;
    public final ScaledValue low;
    public final ScaledValue close;
    public final ScaledValue volume;
    public final ScaledValue change;
    public final ScaledValue changePercent;

    public final ArrayMap<Integer, ScaledValue[]> groups;
    public final Rect bounds = new Rect();
    public int state = 0;
    public String labelText;
    public String valueText;

    public CandleEntry(AbsAdapter.ScaleEntry scaleEntry, double open, double high, double low, double close, double volume, Date time) {
        super(scaleEntry, time);
        this.open = super.fromDouble(open, scaleEntry.getQuoteScale());
        this.high = super.fromDouble(high, scaleEntry.getQuoteScale());
        this.low = super.fromDouble(low, scaleEntry.getQuoteScale());
        this.close = super.fromDouble(close, scaleEntry.getQuoteScale());
        this.volume = super.fromDouble(volume, scaleEntry.getBaseScale());
        // Change is close minus open, taken from the already rounded float values and rounded
        // half-up to the base scale; e.g. open 10.5 and close 10.75 at base scale 2 give 0.25.
        BigDecimal bigDecimal = BigDecimal.valueOf(this.close.scaledValue).subtract(BigDecimal.valueOf(this.open.scaledValue))
                .setScale(scaleEntry.getBaseScale(), RoundingMode.HALF_UP).stripTrailingZeros();
        this.change = NumberFormatUtils.toNumberValue(bigDecimal, scaleEntry.getBaseScale());
        float base = this.open.scaledValue;
        // Percentage divides change by open to four decimals and then multiplies by 100, e.g. 0.25
        // / 10.5 = 0.0238, giving 2.38. A zero open divides by 1 instead of throwing
        // ArithmeticException, so the result is then change times 100.
        BigDecimal bigDecimal2 = BigDecimal.valueOf(this.change.scaledValue)
                .divide(BigDecimal.valueOf(base == 0 ? 1 : base), 4, RoundingMode.HALF_UP)
                .multiply(new BigDecimal(100));
        this.changePercent = NumberFormatUtils.toNumberValue(bigDecimal2, scaleEntry.getBaseScale());
        groups = new ArrayMap<>();

        ScaledValue volumeValue = this.volume;
        // Index order is fixed: 0 close, 1 high, 2 low, 3 volume. Open is not added.
        entries.addAll(Arrays.asList(
                this.close,
                this.high,
                this.low,
                volumeValue)
        );
    }

    /**
     * Returns null when nothing was stored under id.
     */
    public ScaledValue[] getGroup(int id) {
        return groups.get(id);
    }

    /**
     * A later put with the same id replaces the earlier array. The varargs array is stored as
     * given.
     */
    public void putGroup(int id, ScaledValue... scaledValues) {
        groups.put(id, scaledValues);
    }

    /**
     * Goes through fromFloat with the quote scale, so the argument is read as a raw value already
     * multiplied by 10^scale.
     */
    public ScaledValue scaleValue(float value) {
        return super.fromFloat(value, scaleEntry.getQuoteScale());
    }

    @Override
    public String toString() {
        return "\nCandleEntry{" +
                      "open=" + open.text +
                      ", high=" + high.text +
                      ", low=" + low.text +
                      ", close=" + close.text +
                      ", volume=" + volume.text +
                      ", time=" + time + "}";
    }
}
