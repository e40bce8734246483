// Stand-in for the Checkout Frames card checks (number, CVV and expiry date).
package com.checkout.android_sdk.Utils;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * Checks card details before they are sent for tokenisation. A number is valid when its scheme is
 * known from its leading digits, its length is one the scheme issues and it passes the Luhn check.
 */
public final class CardUtils {

    private CardUtils() {
    }

    /**
     * Card schemes by leading digits, with the number lengths and the CVV length each issues, and
     * the scheme's name.
     * DEFAULT stands for a number no scheme claims.
     */
    public enum Cards {
        AMEX("^3[47]\\d*", new int[]{15}, 4, "American Express"),
        DINERSCLUB("^3(0[0-5]|[689])\\d*", new int[]{14, 16}, 3, "Diners Club International"),
        DISCOVER("^6(011|5|4[4-9])\\d*", new int[]{16, 19}, 3, "Discover"),
        JCB("^35(2[89]|[3-8])\\d*", new int[]{16, 17, 18, 19}, 3, "JCB"),
        MAESTRO("^(5[06-9]|6[37])\\d*", new int[]{12, 13, 14, 15, 16, 17, 18, 19}, 3, "Maestro"),
        MASTERCARD("^(5[1-5]|2(2(2[1-9]|[3-9])|[3-6]|7([01]|20)))\\d*", new int[]{16}, 3, "Mastercard"),
        VISA("^4\\d*", new int[]{13, 16, 19}, 3, "Visa"),
        DEFAULT("^\\d*", new int[]{16}, 3, "");

        public final Pattern pattern;
        public final int[] validLengths;
        public final int cvvLength;
        /** The scheme's name as the card service reports it. */
        public final String scheme;

        Cards(String pattern, int[] validLengths, int cvvLength, String scheme) {
            this.pattern = Pattern.compile(pattern);
            this.validLengths = validLengths;
            this.cvvLength = cvvLength;
            this.scheme = scheme;
        }
    }

    private static String digitsOf(String number) {
        return number == null ? "" : number.replaceAll("[\\s-]", "");
    }

    /**
     * The first scheme whose leading digits match, else DEFAULT.
     */
    public static Cards getType(String number) {
        String digits = digitsOf(number);
        for (Cards card : Cards.values()) {
            if (card != Cards.DEFAULT && card.pattern.matcher(digits).matches()) {
                return card;
            }
        }
        return Cards.DEFAULT;
    }

    public static boolean isValidCard(String number) {
        String digits = digitsOf(number);
        if (digits.isEmpty() || !digits.matches("\\d+")) {
            return false;
        }
        Cards type = getType(digits);
        if (type == Cards.DEFAULT) {
            return false;
        }
        boolean lengthOk = false;
        for (int length : type.validLengths) {
            if (digits.length() == length) {
                lengthOk = true;
                break;
            }
        }
        return lengthOk && passesLuhn(digits);
    }

    /**
     * Every second digit from the right is doubled (less 9 when above 9); the sum of all digits
     * must be a multiple of 10.
     */
    private static boolean passesLuhn(String digits) {
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int digit = digits.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    public static boolean isValidCvv(String cvv, Cards type) {
        if (cvv == null || !cvv.matches("\\d+")) {
            return false;
        }
        return type == null ? cvv.length() == 3 || cvv.length() == 4 : cvv.length() == type.cvvLength;
    }

    /**
     * The month is 1 to 12 and the year either two digits (taken as 20xx) or four. The card is
     * valid through the last day of that month.
     */
    public static boolean isValidDate(String month, String year) {
        int monthValue;
        int yearValue;
        try {
            monthValue = Integer.parseInt(month.trim());
            yearValue = Integer.parseInt(year.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
        if (monthValue < 1 || monthValue > 12) {
            return false;
        }
        if (yearValue < 100) {
            yearValue += 2000;
        }
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH) + 1;
        return yearValue > currentYear || (yearValue == currentYear && monthValue >= currentMonth);
    }
}
