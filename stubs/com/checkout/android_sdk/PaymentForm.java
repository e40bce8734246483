// Stand-in for the Checkout Frames payment form, reduced to its 3-D Secure result callback.
package com.checkout.android_sdk;

public final class PaymentForm {

    private PaymentForm() {
    }

    /**
     * Receives the outcome of a 3-D Secure check: the payment token on success, or a message.
     */
    public interface On3DSFinished {
        void onSuccess(String token);

        void onError(String errorMessage);
    }
}
