/*
 * Click handler that reloads the future order list fragment through loadOrders, passing the
 * refresh flag fixed when the listener was built. It keeps no state beyond its constructor values.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy

import android.view.View
import io.garvotix.exchange.widget.ViewClickListener

class FutureOrderClickListener(
    private val fragment: FutureOrderListFragment,
    private val refreshFlag: Boolean,
    empty: Boolean,
    private val type: Int
) : ViewClickListener {
    override fun onClick(v: View) {
        if (type == 0) {
            fragment.loadOrders(refreshFlag)
        } else {
            fragment.loadOrders(refreshFlag)
        }
    }

}
