/*
 * Closes the stop-profit/stop-loss dialog when the bound view is tapped, without submitting
 * anything.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View

internal class FutureStopProfitBottomDismiss(private val fragment: DialogFutureStopProfitLossFragment) : Function1<View, Unit> {

    override fun invoke(it: View) {
        fragment.dismiss()
    }
}
