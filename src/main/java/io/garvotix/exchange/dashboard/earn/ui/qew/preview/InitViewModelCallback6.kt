/*
 * Ends the confirm button's loading after a payment request. On success it re-enables the button
 * and passes the result to a PaymentResultHandler. On error it opens the failed result screen.
 */
package io.garvotix.exchange.dashboard.earn.ui.qew.preview

import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnCheckoutPreviewActivity
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.PaymentResultHandler
import app.loadstate.LoadResult

internal class InitViewModelCallback6(
    private val activity: EarnCheckoutPreviewActivity,
) : (LoadResult<*>) -> Unit {

    override fun invoke(result: LoadResult<*>) {
        if (result.isSuccess) {
            activity.binding.btnConfirm.isClickable = true
            // Clearing the id stops the deposit path in InitViewModelCallback2, which needs a
            // non-empty id, from reusing this card.
            if (activity.paymentInfo.isCardPayment()) activity.paymentCardId = ""
            activity.binding.btnConfirm.stopLoading(
                PaymentResultHandler(result, activity, 0)
            )
        } else if (result.isError) {
            activity.binding.btnConfirm.stopLoading(null)
            EarnCheckoutPreviewActivity.startResultActivity(activity, false)
        }
    }
}
