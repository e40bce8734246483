// Stand-in for the card service's own record of the tokens it issued, which the exchange's server
// asks about a card by its token.
package com.checkout.android_sdk;

import com.checkout.android_sdk.Utils.CardUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The cards behind the tokens the card service handed out, kept in-process: the client records
 * each card it turns into a token, and the stand-in server looks the card up by the token it is
 * sent. Only what a server may learn of a card is kept: its scheme, first six and last four
 * digits and expiry.
 */
public final class IssuedCards {

    /** What the card service tells of the card behind a token. */
    public static final class Card {
        public final String scheme;
        public final String bin;
        public final String last4;
        public final int expiryMonth;
        public final int expiryYear;

        Card(String scheme, String bin, String last4, int expiryMonth, int expiryYear) {
            this.scheme = scheme;
            this.bin = bin;
            this.last4 = last4;
            this.expiryMonth = expiryMonth;
            this.expiryYear = expiryYear;
        }
    }

    private static final Map<String, Card> BY_TOKEN = new HashMap<>();

    private IssuedCards() {
    }

    /** Records the card (already checked as valid) that the token was issued for. */
    static synchronized void issued(String token, String number, String expiryMonth, String expiryYear) {
        String digits = number.replaceAll("[\\s-]", "");
        int year = Integer.parseInt(expiryYear.trim());
        BY_TOKEN.put(token, new Card(CardUtils.getType(digits).scheme, digits.substring(0, 6),
                digits.substring(digits.length() - 4), Integer.parseInt(expiryMonth.trim()), year < 100 ? year + 2000 : year));
    }

    /**
     * Records a token issued for a Google Pay payment token, whose card's scheme and digits the
     * payment sheet keeps to itself: they are left empty.
     */
    static synchronized void issuedForWallet(String token) {
        BY_TOKEN.put(token, new Card("", "", "", 0, 0));
    }

    /** The card behind the token, or null for a token the card service never issued. */
    public static synchronized Card lookup(String token) {
        return BY_TOKEN.get(token);
    }
}
