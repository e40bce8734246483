// Stand-in for the Google Pay client; Google Pay is not available here, so it reports not ready and declines.
package com.google.android.gms.wallet;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Google Pay is reported as not ready, and a payment sheet request ends cancelled, unless a test
 * has set the payment data to return with setTestPaymentData.
 */
public class PaymentsClient {
    private static String testPaymentDataJson;

    private final Activity activity;
    private final Wallet.WalletOptions options;

    PaymentsClient(Activity activity, Wallet.WalletOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /**
     * For tests: a non-null JSON makes Google Pay ready and payment requests return it; null
     * restores the unavailable answer.
     */
    public static void setTestPaymentData(String paymentDataJson) {
        testPaymentDataJson = paymentDataJson;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(testPaymentDataJson != null && !request.allowedPaymentMethods.isEmpty());
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        String json = testPaymentDataJson;
        if (json == null) {
            return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        }
        return Tasks.forResult(new PaymentData(json));
    }
}
