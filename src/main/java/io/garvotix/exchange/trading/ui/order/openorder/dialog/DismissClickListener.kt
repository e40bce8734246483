/*
 * Click listener that closes the given take-profit/stop-loss dialog whenever its view is tapped.
 */
package io.garvotix.exchange.trading.ui.order.openorder.dialog

import android.view.View

class DismissClickListener(val dialog: OpenOrderTakeProfitStopLossDialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
