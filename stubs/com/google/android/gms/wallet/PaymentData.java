// Stand-in for the payment data that Google Pay returns for a completed payment sheet.
package com.google.android.gms.wallet;

import android.content.Intent;

/**
 * The payment data JSON, carried to onActivityResult in the result intent.
 */
public final class PaymentData {
    static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    PaymentData(String json) {
        this.json = json;
    }

    public String toJson() {
        return json;
    }

    /**
     * The payment data a payment sheet's result intent carries, or null when it carries none.
     */
    public static PaymentData getFromIntent(Intent intent) {
        String json = intent == null ? null : intent.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    void putInto(Intent intent) {
        intent.putExtra(EXTRA_PAYMENT_DATA, json);
    }
}
