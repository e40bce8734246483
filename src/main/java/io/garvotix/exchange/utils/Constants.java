/*
 * Holds shared constants for coin and trading-pair names, stored setting keys, payment gateway
 * settings and shipping regions, plus small helpers that compare currency codes and build pair
 * symbols. Most pair symbols are made by joining coin codes with "/" or "-", so changing a base
 * code such as USDT changes every symbol built from it. CurrencyTool reads DefaultValue from here
 * as its fallback text.
 */
package io.garvotix.exchange.utils;

import android.text.TextUtils;

import androidx.core.util.Pair;

import java.util.Arrays;
import java.util.List;

public class Constants {
    public static final String ASD = "ASD";
    /**
     * BTC and USDT are declared further down, but as compile-time constant strings their values
     * are folded in, so this is "BTC/USDT" and not a string holding null; the same holds for the
     * other joined symbols below.
     */
    public static final String DEF_SYMBOL = Constants.BTC + "/" + Constants.USDT;
    /**
     * Evaluates to "BTC-PERP".
     */
    public static final String DEF_FUTURES_SYMBOL = Constants.BTC + "-PERP";
    public static final String BTC = "BTC";
    public static final String USDX = "USDX";
    public static final String USD = "USD";
    public static final String USDT = "USDT";
    public static final String SPACE_USDT = " " + USDT;
    public static final String USDS = "USD-S";
    public static final String ASDS = "ASD-S";
    public static final String ASDD = "ASDD";
    public static final String ASDP = "ASDP";
    public static final String ASDP_USDT = ASDP + "/" + USDT;
    public static final String SPACE = " ";
    public static final String ASD_SYMBOL = ASD + "/" + USDT;
    public static final String ETH_SYMBOL = "ETH" + "/" + USDT;
    public static final String KAVA = "KAVA";
    public static final String KAVA_USDX = KAVA + "-" + USDX;
    public static final String SLASH_USDT = "/" + USDT;
    /**
     * CurrencyTool returns this "--" when no rate is cached for a coin.
     */
    public static final String DefaultValue = "--";
    public final static String SP_AUTHORIZATION = "Authorization";
    public final static String SP_CURRENCY = "currency";
    public final static String SP_ASSET_CURRENCY = "asset_currency";
    public static final String CURRENCY = "currency";
    public static final String CURRENCY_CODE = "USD";
    public static final String TAG = "AscendEX";
    public static final String asd = "asd";
    public static final String coin_bitcoin = "bitcoin:";
    public static final String coin_eth = "ethereum:";
    public static final String SP_GROUP_ID = "account_group_id_int";
    /**
     * 1024 * 1024 * 4 is 4,194,304 bytes, or 4 MiB; the int product fits easily before it widens
     * to long.
     */
    public static final long FILE_SIZE = 1024 * 1024 * 4;
    public static final String PUBLIC_KEY_TEST = "YOUR_CHECKOUT_PUBLIC_KEY_TEST";

    public static final String SUCCESS_URL = "https://httpstat.us/200?q=Success";
    public static final String FAILURE_URL = "https://httpstat.us/200?q=Failure";

    /**
     * The parentheses and the separator are full-width characters, not their ASCII forms, so
     * matching against ASCII text will fail.
     */
    public static final String USDC_USDP = "（USDC、USDP）";

    public static final String PUBLIC_KEY_RELEASE = "YOUR_CHECKOUT_PUBLIC_KEY_RELEASE";

    /**
     * Evaluates to "USDT" when the class loads; since toUpperCase is a method call, this is not a
     * compile-time constant like the joined symbols.
     */
    public static final String CHARGE_UNIT = USDT.toUpperCase();
    public static final String GATEWAY_TOKENIZATION_NAME = "checkoutltd";
    public static final String FIREBASE_GOOGLE_WEB_CLIENT_ID = "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com";

    /**
     * Returns its argument unchanged, null included.
     */
    public static String showFilter(String content) {
        return content;
    }

    /**
     * TextUtils.equals handles null: a null currency compares unequal to "USDT" and does not
     * throw.
     */
    public static boolean isUsdt(String currency) {
        return TextUtils.equals(currency, USDT);
    }

    public static boolean isUsd(String currency) {
        return TextUtils.equals(currency, USD);
    }

    /**
     * Example: "USDT" gives "USDT/USD", "BTC" gives "BTC/USDT", and null gives "null/USDT" through
     * string concatenation.
     */
    public static String getUsdOrUsdtSymbol(String key) {
        if (Constants.isUsdt(key))
            return key + "/" + USD;
        return key + "/" + USDT;
    }

    /**
     * List.of makes an immutable one-entry list, so add or set calls throw
     * UnsupportedOperationException.
     */
    public static final List<Pair<String, String>> GATEWAY_TOKENIZATION_PARAMETERS =
            List.of(Pair.create("gatewayMerchantId", Constants.PUBLIC_KEY_TEST));

    // Card network codes accepted for payment
    public static final List<Integer> SUPPORTED_NETWORKS =
            Arrays.asList(1, 2, 5, 4);

    // Payment method codes accepted for payment
    public static final List<Integer> SUPPORTED_METHODS =
            Arrays.asList(1, 2);

    /**
     * Two-letter ISO 3166-1 region codes in no sorted order, so a search must scan rather than
     * binary-search; Arrays.asList gives a fixed-size list where set works but add and remove
     * throw.
     */
    public static final List<String> SHIPPING_SUPPORTED_COUNTRIES =
            Arrays.asList("LT", "BZ", "BR", "IM", "AG", "IE", "TT", "GQ", "SA", "SV", "EH", "DJ", "BV",
                    "MH", "SZ", "CN", "NU", "FO", "AR", "QA", "PK", "OM", "GG", "MY", "ES", "MD", "TL", "PE", "BL",
                    "UY", "MS", "TF", "CY", "SH", "BF", "IN", "PA", "GE", "MO", "SL", "NO", "FI", "BW", "BB", "AD",
                    "HT", "GA", "NI", "EE", "DO", "HN", "LU", "PT", "GP", "US", "NC", "EG", "ME", "KY", "SB", "NZ",
                    "NE", "MG", "TW", "DK", "CM", "GL", "UG", "LK", "DE", "KM", "BQ", "ID", "MX", "PL", "TK", "SM",
                    "FR", "CA", "KG", "RW", "IS", "AM", "PF", "CX", "CC", "BM", "KI", "BE", "AO", "UZ", "PH", "LV",
                    "TG", "GD", "RS", "SI", "IO", "AI", "PW", "UA", "TC", "CV", "RO", "VN", "HU", "TZ", "PS", "HM",
                    "GW", "WF", "CR", "BT", "JE", "MF", "TV", "TN", "GS", "KR", "CL", "SC", "RE", "BN", "AX", "HK",
                    "GM", "SR", "CF", "TR", "TJ", "ST", "KN", "CH", "JP", "BJ", "AT", "PM", "GI", "SN", "FK", "ZA",
                    "IT", "PG", "FM", "MU", "TH", "SJ", "BH", "MW", "HR", "GT", "VU", "NG", "AL", "MQ", "LS", "DM",
                    "TD", "CO", "IL", "AF", "MK", "KW", "BS", "PN", "GR", "CK", "YT", "VC", "AW", "TO", "LI", "AQ",
                    "GN", "VG", "NA", "JO", "RU", "ER", "MC", "GH", "VA", "AU", "ET", "FJ", "MZ", "TM", "GB", "NR",
                    "MT", "LA", "CZ", "GY", "JM", "BG", "MV", "NL", "MN", "LC", "GF", "KE", "KZ", "SK", "BA", "NF",
                    "PY", "SE", "ZM", "MR", "AZ", "AE");
}
