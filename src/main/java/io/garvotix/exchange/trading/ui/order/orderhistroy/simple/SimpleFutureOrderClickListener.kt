/*
 * Forwards a view click to the fragment's loadOrders, passing the selected flag fixed at
 * construction; both branches of the kind switch make the same call.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy.simple

import android.view.View
import io.garvotix.exchange.widget.ViewClickListener

class SimpleFutureOrderClickListener(
    val fragment: SimpleFutureOrderListFragment,
    val selected: Boolean,
    extra: Boolean,
    private val kind: Int
) : ViewClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.loadOrders(selected)
            else -> fragment.loadOrders(selected)
        }
    }
}
