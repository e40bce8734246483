/*
 * Receives the outcome of the payment form's 3-D Secure step for the preview activity. An error is
 * shown as a short toast, and both outcomes end the preview through finishWithPayment with a
 * success flag.
 */
package io.garvotix.exchange.dashboard.earn.ui.passiveincome

import com.checkout.android_sdk.PaymentForm
import toast.ToastUtils

class PassiveIncomePaymentCallback(val activity: PassiveIncomeModalPreviewActivity) :
    PaymentForm.On3DSFinished {
    override fun onError(errorMessage: String) {
        ToastUtils.showShort(errorMessage)
        PassiveIncomeModalPreviewActivity.finishWithPayment(activity, false)
    }

    override fun onSuccess(token: String) {
        PassiveIncomeModalPreviewActivity.finishWithPayment(activity, true)
    }
}
