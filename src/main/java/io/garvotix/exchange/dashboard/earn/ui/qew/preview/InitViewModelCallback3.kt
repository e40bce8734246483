/*
 * Tick listener that calls refreshPaymentState only when the tick reaches zero or goes below;
 * positive ticks do nothing.
 */
package io.garvotix.exchange.dashboard.earn.ui.qew.preview

import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnCheckoutPreviewActivity
internal class InitViewModelCallback3(
    private val activity: EarnCheckoutPreviewActivity,
) : (Long) -> Unit {

    override fun invoke(tick: Long) {
        if (tick <= 0L) activity.refreshPaymentState()
    }
}
