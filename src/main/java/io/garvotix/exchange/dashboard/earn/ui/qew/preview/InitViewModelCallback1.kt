/*
 * Handles a card-info load result. On success it stores the card's id in activity.paymentCardId
 * and then calls requestQuote(true). On error it toasts the message.
 */
package io.garvotix.exchange.dashboard.earn.ui.qew.preview

import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnCheckoutPreviewActivity
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutCardInfo
import app.loadstate.LoadResult
import toast.ToastUtils

internal class InitViewModelCallback1(
    private val activity: EarnCheckoutPreviewActivity,
) : (LoadResult<*>) -> Unit {

    override fun invoke(result: LoadResult<*>) {
        if (result.isSuccess) {
            // Expects the payload to be a BaseHttpResult wrapping CheckoutCardInfo; any other
            // shape throws a ClassCastException here.
            activity.paymentCardId = (result.data as BaseHttpResult<*>).data
                .let { it as CheckoutCardInfo }
                .id
            activity.requestQuote(true)
        } else if (result.isError) {
            ToastUtils.showShort(result.errorMessage)
        }
    }
}
