/*
 * Wraps the given detail dialog's dismiss call in a Runnable.
 */
package io.garvotix.exchange.trading.ralvovo.trader.order

class DismissDialogRunnable(
    private val dialogTx: TraderTakeProfitStopLossDetailDialog,
): Runnable {
    override fun run() {
        dialogTx.dismiss()
    }
}
