/*
 * Acts once a result stops loading, whether it is a success or an error. It re-enables the confirm
 * button and stops its loading with a PaymentResultHandler built from the activity and the result.
 */
package io.garvotix.exchange.dashboard.earn.ui.qew.preview

import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnCheckoutPreviewActivity
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.PaymentResultHandler
import app.loadstate.LoadResult

internal class InitViewModelCallback7(
    private val activity: EarnCheckoutPreviewActivity,
) : (LoadResult<*>) -> Unit {

    override fun invoke(result: LoadResult<*>) {
        if (result.isLoading.not()) {
            activity.binding.btnConfirm.isClickable = true
            activity.binding.btnConfirm.stopLoading(
                PaymentResultHandler(activity, result)
            )
        }
    }
}
