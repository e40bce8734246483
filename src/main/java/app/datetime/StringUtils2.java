package app.datetime;

/**
 * Number text and asset code helpers for the order and balance lists.
 */
public final class StringUtils2 {

    /**
     * Code of the platform token, whose balance views show extra income rows.
     */
    public static final String ASD = "ASD";

    private StringUtils2() {
    }

    /**
     * Drops the zeros after the last significant decimal digit, and the point when nothing
     * follows it: "1.2300" gives "1.23" and "5.000" gives "5". Text without a point and null are
     * returned as they are.
     */
    public static String trimTrailingZeros(String number) {
        if (number == null || number.indexOf('.') < 0) {
            return number;
        }
        int end = number.length();
        while (end > 0 && number.charAt(end - 1) == '0') {
            end--;
        }
        if (end > 0 && number.charAt(end - 1) == '.') {
            end--;
        }
        return number.substring(0, end);
    }

    public static boolean isAsd(String assetCode) {
        return ASD.equalsIgnoreCase(assetCode);
    }
}
