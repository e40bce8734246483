/*
 * Dismisses the stop-profit/stop-loss dialog when its view is tapped; no inputs are read or sent.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View

internal class FutureStopProfitTopDismiss(private val fragment: DialogFutureStopProfitLossFragment) : Function1<View, Unit> {

    override fun invoke(it: View) {
        fragment.dismiss()
    }
}
