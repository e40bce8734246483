/*
 * Shows a conversion quote's buy display price in tvPrice on success and toasts the error message
 * on failure.
 */
package io.garvotix.exchange.dashboard.earn.ui.qew.preview

import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnCheckoutPreviewActivity
import io.garvotix.exchange.home.ui.conversion.entity.ConversionQuote
import app.loadstate.LoadResult
import toast.ToastUtils

internal class InitViewModelCallback5(
    private val activity: EarnCheckoutPreviewActivity,
) : (LoadResult<*>) -> Unit {

    override fun invoke(result: LoadResult<*>) {
        if (result.isSuccess) {
            (result.data as ConversionQuote?)?.apply {
                activity.binding.tvPrice.text = buyDisPlayPrice()
            }
        } else if (result.isError) {
            ToastUtils.showShort(result.errorMessage)
        }
    }
}
