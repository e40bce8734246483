/*
 * Forwards every load result, whatever its state, to the activity's updateLoading with the flag
 * set to true.
 */
package io.garvotix.exchange.dashboard.earn.ui.qew.preview

import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnCheckoutPreviewActivity
import app.loadstate.LoadResult

internal class InitViewModelCallback4(
    private val activity: EarnCheckoutPreviewActivity,
) : (LoadResult<*>) -> Unit {

    override fun invoke(result: LoadResult<*>) {
        activity.updateLoading(result, true)
    }
}
