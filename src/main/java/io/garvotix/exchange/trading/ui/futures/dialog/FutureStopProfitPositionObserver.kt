/*
 * Feeds a successful load result into the dialog as a FuturesAllPosition through bindPosition; any
 * other result state is ignored.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import app.loadstate.LoadResult

private class FutureStopProfitPositionObserver(private val fragment: DialogFutureStopProfitLossFragment) : Function1<LoadResult<*>, Unit> {

    override fun invoke(it: LoadResult<*>) {
        if (it.isSuccess()) {
            fragment.bindPosition(it.data as FuturesAllPosition)
        }
    }
}
