/*
 * Formats asset codes and names for display: two specific codes collapse to "USD", and names are
 * masked so only their ends stay visible.
 */
package io.garvotix.exchange.utils;

import android.text.TextUtils;

public class NameUtil {

    /**
     * usdc 和 usdp 都转为USD
     */
    public static String DCDPtoUSD(String code) {
        // A null code throws NullPointerException. Matching ignores case, and any other code comes
        // back unchanged.
        if (code.equalsIgnoreCase("usdc") || code.equalsIgnoreCase("usdp")) {
            return "USD";
        }
        return code;
    }

    public static String backProtectName(String name) {
        String masked = "";
        // A null, empty or all-blank name gives an empty string.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) {
            String preStr = "";
            String counterStr = "";
            // Names longer than 6 characters keep 3 characters at each end, and shorter ones keep
            // 1. "abcdefgh" gives "abc***fgh", "abc" gives "a***c" and "a" gives "a***a".
            if (name.length() > 6) {
                preStr = name.substring(0, 3);
                counterStr = name.substring(name.length() - 3);
            } else {
                preStr = name.substring(0, 1);
                counterStr = name.substring(name.length() - 1);
            }
            masked = preStr + "***" + counterStr;
        }
        return masked;
    }
}
