package formatting;

import java.math.BigDecimal;

/**
 * Text helpers for numbers shown in lists.
 */
public final class TextFormatUtils {

    private TextFormatUtils() {
    }

    /**
     * Drops the zeros after the decimal point that carry no value, e.g. "1.2300" becomes "1.23"
     * and "5.00" becomes "5". Text that is not a number comes back unchanged, and null as "".
     */
    public static String trimZero(String number) {
        if (number == null) {
            return "";
        }
        try {
            return new BigDecimal(number.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
