package dispatch2;

import java.math.BigDecimal;

/**
 * Number settings shared by the k-line chart. It is used in two ways:
 * <ul>
 *     <li>as one line of an indicator series: value is the line's period, scale its colour and
 *     pattern its label (for example 5, the MA5 colour and "MA5");</li>
 *     <li>as the quote format of a chart: value and rate are the multiplier applied to prices,
 *     scale the number of decimals, and symbol and pattern the quote unit put before a label.</li>
 * </ul>
 */
public final class FormatSpec {

    // Indicator line: the period as an Integer, so callers can read it with (int).
    // Quote: the BigDecimal multiplier.
    public final Object value;

    // Indicator line: the colour. Quote: the number of decimals.
    public final int scale;

    // Indicator line: the label. Quote: the unit.
    public final Object pattern;

    // Quote: the multiplier, the same object as value. Indicator line: null.
    public final Object rate;

    // Quote: the unit text placed before formatted labels. Indicator line: null.
    public final Object symbol;

    /**
     * An indicator line. A numeric period is stored as an Integer (fractions are dropped); a null
     * colour becomes 0.
     */
    public FormatSpec(Object period, Integer color, Object label) {
        this.value = period instanceof Number ? Integer.valueOf(((Number) period).intValue()) : period;
        this.scale = color == null ? 0 : color;
        this.pattern = label;
        this.rate = null;
        this.symbol = null;
    }

    /**
     * A quote format: prices are multiplied by rate and shown with scale decimals, labels get
     * unit in front. A null rate means no conversion (1).
     */
    public FormatSpec(BigDecimal rate, String unit, int scale) {
        BigDecimal multiplier = rate == null ? BigDecimal.ONE : rate;
        this.value = multiplier;
        this.rate = multiplier;
        this.scale = scale;
        this.pattern = unit;
        this.symbol = unit == null ? "" : unit;
    }

    /**
     * The line's period for an indicator line, or the multiplier for a quote format; passing it
     * back to the constructor with scale and pattern gives an equal copy.
     */
    public Object getUnit() {
        return value;
    }
}
