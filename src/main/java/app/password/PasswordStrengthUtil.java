/*
 * Scores a password from 0 to 9: 5 points for the length threshold, plus 1 for each character
 * class present among digits, ASCII upper case, ASCII lower case and anything else. Only a score
 * of 9 counts as strong.
 */
package app.password;

import android.text.TextUtils;

public final class PasswordStrengthUtil {

    public static int getStrengthLevel(final String psd) {
        if (TextUtils.isEmpty(psd)) {
            return 0;
        }

        // Any character outside ASCII digits and letters, including spaces and non-ASCII letters,
        // counts as a symbol.
        char[] chars = psd.toCharArray();
        int length = 0;
        boolean number = false;
        boolean upperCase = false;
        boolean lowerCase = false;
        boolean symbol = false;
        // A length of at least 10 is worth 5 points
        if (psd.length() >= 10) {
            length = 5;
        }
        for (final char c : chars) {
            if (c >= '0' && c <= '9') {
                number = true;
            } else if (c >= 'A' && c <= 'Z') {
                upperCase = true;
            } else if (c >= 'a' && c <= 'z') {
                lowerCase = true;
            } else {
                symbol = true;
            }
        }
        if (upperCase) {
            ++length;
        }
        if (lowerCase) {
            ++length;
        }
        if (symbol) {
            ++length;
        }
        if (number) {
            ++length;
        }
        // A password under 10 characters scores at most 4. "Abcdefgh12" scores 5+1+1+1=8, with no
        // symbol.
        return length;
    }

    public static boolean isStrongPassword(String psd) {
        // Only a length of at least 10 with all four classes reaches 9.
        return getStrengthLevel(psd) >= 9;
    }
}
