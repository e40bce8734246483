/*
 * Handles a position load result. For a logged-in user it refreshes max open amounts, the
 * available-margin text and the slider and stop-loss state. It also recomputes amounts when the
 * leverage has changed since the last call.
 */
package io.garvotix.exchange.trading.ui.futures

import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.utils.DecimalUtil
import app.loadstate.LoadResult
import app.auth.session.UserSession

/**
 * Created in [BaseNewFuturesFragment.initViewModel].
 */
internal class PositionAction(private val fragment: BaseNewFuturesFragment) : Function1<LoadResult<*>, Unit> {
    override fun invoke(it: LoadResult<*>) {
        // A result with null data returns before the sentinel is updated.
        val result = it.data as FuturesAllPosition? ?: return

        val isLoggedIn = UserSession.instance.isLoggedIn()
        if (isLoggedIn) {
            fragment.updateMaxOpenAmounts()
            fragment.binding.tvAvailableMargin.text =
                DecimalUtil.beautifulDouble(result.getGroupFreeMarginCoupon(), 2) + " USDT"

            FuturesTradeHelper.updateSliderState(fragment, false)
            FuturesTradeHelper.updateStopLossVisibility(fragment)
        }
        // sentinelPrice holds the last seen leverage. A value of zero or below, such as the -1.0
        // SymbolAction sets, skips the recompute once.
        if (fragment.sentinelPrice > 0 && fragment.sentinelPrice != fragment.futuresViewModel.getCurrentLeverage()) {
            fragment.updateMaxOpenAmounts()
            BaseNewFuturesFragment.applyAmountInput(fragment)
        }
        fragment.sentinelPrice = fragment.futuresViewModel.getCurrentLeverage()
    }
}
