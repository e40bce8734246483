/*
 * Forwards the 3-D Secure form outcome to the earn checkout activity as a failed or successful
 * result, ignoring the error message and token.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import com.checkout.android_sdk.PaymentForm

class ThreeDsResultListener(val activity: EarnCheckoutPreviewActivity) : PaymentForm.On3DSFinished {
    override fun onError(errorMessage: String) {
        activity.startResultActivity(false)
    }

    override fun onSuccess(token: String) {
        activity.startResultActivity(true)
    }
}
