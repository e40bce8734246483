package io.garvotix.exchange.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.security.SecureRandom;

public final class ToolUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    private ToolUtil() {
    }

    /**
     * True for text that is a plain decimal number, such as "12", "-0.5" or "1.2E3"; false for
     * empty text, "--" and the like.
     */
    public static boolean isNum(CharSequence text) {
        if (TextUtils.isEmpty(text)) return false;
        try {
            new BigDecimal(text.toString().trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * A random string of the given number of digits, e.g. "40518237" for 8.
     */
    public static String nextInt(int digits) {
        StringBuilder builder = new StringBuilder(digits);
        for (int i = 0; i < digits; i++) {
            builder.append(RANDOM.nextInt(10));
        }
        return builder.toString();
    }
}
