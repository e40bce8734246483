/*
 * Converts numbers between BigDecimal, float and display text. It builds a ScaledValue from a
 * BigDecimal, parses a float with 0 as the fallback, and writes a compact form with a K or M
 * suffix. It also cuts an amount string to a scale, or multiplies it by a FormatSpec and rounds
 * it. Every method is static and reads only the constant tables.
 */
package app.chart3;

import android.text.TextUtils;

import java.math.BigDecimal;

import app.chart.model.ScaledValue;
import dispatch2.FormatSpec;

public final class NumberFormatUtils {
    /**
     * Paired by index with UNIT_SUFFIXES and sorted ascending, so scanning from the end picks the
     * largest unit that fits.
     */
    public static final int[] UNIT_VALUES = {1000, 1000000};
    public static final String[] UNIT_SUFFIXES = {"K", "M"};
    public static final String[] DECIMAL_PATTERNS = {
            "0.", "0.0", "0.00", "0.000", "0.0000",
            "0.00000", "0.000000", "0.0000000", "0.00000000",
            "0.000000000", "0.0000000000"
    };

    /**
     * The text drops trailing zeros and rawValue drops the fraction: 12.50 gives text "12.5",
     * scaledValue 12.5 and rawValue 12.
     */
    public static ScaledValue toNumberValue(final BigDecimal bigDecimal, final int scale) {
        final ScaledValue numberValue = new ScaledValue(scale);
        numberValue.text = bigDecimal.stripTrailingZeros().toPlainString();
        numberValue.scaledValue = bigDecimal.floatValue();
        numberValue.rawValue = bigDecimal.longValue();
        return numberValue;
    }

    public static float parseFloatSafe(final String text) {
        if (text == null) {
            return 0.0f;
        }
        try {
            return Float.parseFloat(text);
        } catch (Exception e) {
            return 0.0f;
        }
    }

    public static String formatCompact(float amount, int scale) {
        // new BigDecimal(float) throws on NaN or infinity, so those values print as zero.
        if (Float.isNaN(amount) || Float.isInfinite(amount)) {
            amount = 0;
        }

        String suffix = "";
        for (int i = UNIT_VALUES.length - 1; i >= 0; i--) {
            // The test is strict and only positive amounts qualify. 2500000 at scale 2 gives
            // "2.50M", 1000000 at scale 0 gives "1000K", and 1000 or -5000 stay unscaled.
            if (amount > UNIT_VALUES[i]) {
                amount = amount / UNIT_VALUES[i];
                suffix = UNIT_SUFFIXES[i];
                break;
            }
        }

        // The float's exact binary value is used: 1.59 at scale 1 gives "1.5".
        BigDecimal result = new BigDecimal(amount)
                .setScale(scale, BigDecimal.ROUND_DOWN);

        return result.toPlainString() + suffix;
    }

    public static String formatAmount(String amount, int scale, FormatSpec numberFormatSpec) {
        // Null or empty text counts as "0".
        if (TextUtils.isEmpty(amount)) {
            amount = "0";
        }
        // compareTo ignores scale, so a multiplier of 1.00 also takes this path with ROUND_DOWN at
        // the given scale.
        if (numberFormatSpec == null || ((BigDecimal) numberFormatSpec.value).compareTo(BigDecimal.ONE) == 0) {
            // Cuts toward zero: "1.239" at scale 2 gives "1.23", and "-1.239" gives "-1.23".
            return new BigDecimal(amount).setScale(scale, BigDecimal.ROUND_DOWN).toPlainString();
        }
        // ROUND_HALF_UP at the spec's scale: 2.5 × 3 at scale 0 gives "8". An unparsable amount
        // throws NumberFormatException.
        return new BigDecimal(amount).multiply((BigDecimal) numberFormatSpec.value).setScale(numberFormatSpec.scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
