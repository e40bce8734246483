/*
 * Maps the Checkout SDK's 3-D Secure outcome to the fragment's result screen, passing true on
 * success and false on error; the token and the error message are ignored.
 */
package io.garvotix.exchange.dashboard.buysell.preview.buy

import com.checkout.android_sdk.PaymentForm

class ThreeDSFinishedListener(private val fragment: BuyCryptoPreviewFragment) :
    PaymentForm.On3DSFinished {
    override fun onSuccess(token: String) {
        BuyCryptoPreviewFragment.navigateToResult(fragment, true)
    }

    override fun onError(errorMessage: String) {
        BuyCryptoPreviewFragment.navigateToResult(fragment, false)
    }
}
