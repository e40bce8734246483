/*
 * Refreshes liquidation-price visibility for the current order type whenever a non-null load
 * result reports success. Null and unsuccessful results are ignored.
 */
package io.garvotix.exchange.trading.ui.futures

import app.loadstate.LoadResult

/**
 * Created in [BaseNewFuturesFragment.initViewModel].
 */
internal class LoadResultAction(private val fragment: BaseNewFuturesFragment) : Function1<LoadResult<*>?, Unit> {
    override fun invoke(result: LoadResult<*>?) {
        if (result == null) return
        if (result.isSuccess()) {
            fragment.updateLiquidationPriceVisibility(fragment.orderType)
        }
    }
}
