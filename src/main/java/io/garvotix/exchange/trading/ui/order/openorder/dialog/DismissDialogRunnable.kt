/*
 * Runnable that closes the given take-profit and stop-loss detail dialog when run.
 */
package io.garvotix.exchange.trading.ui.order.openorder.dialog

class DismissDialogRunnable(private val dialog: PartPositionTakeProfitStopLossDetailDialog) :
    Runnable {
    override fun run() {
        dialog.dismiss()
    }
}
