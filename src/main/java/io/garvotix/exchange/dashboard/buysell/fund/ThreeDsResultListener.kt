/*
 * Ends the card 3-D Secure step by showing the add-fund result on the host AccountFundActivity.
 * Success passes page.payingQty and an error passes an empty amount, while other host activities
 * are ignored.
 */
package io.garvotix.exchange.dashboard.buysell.fund

import com.checkout.android_sdk.PaymentForm

class ThreeDsResultListener(
    private val page: AddFundFragment,
) : PaymentForm.On3DSFinished {
    override fun onError(errorMessage: String) {
        if (page.requireActivity() is AccountFundActivity) {
            (page.requireActivity() as AccountFundActivity).showAddFundResult("")
        }
    }

    override fun onSuccess(token: String) {
        if (page.requireActivity() is AccountFundActivity) {
            (page.requireActivity() as AccountFundActivity).showAddFundResult(page.payingQty)
        }
    }
}
