package io.garvotix.exchange.trading.ui.order.orderhistroy.simple

import android.view.View
import io.garvotix.exchange.widget.ViewClickListener

/**
 * Retry of the error views of SimpleCashOrderHistoryActivity: reloads from page 1 when the failed
 * request was the first page, the next page otherwise. kind 0 is the network error, 1 the others.
 */
class CashOrderHistoryRetryAction(
    private val activity: SimpleCashOrderHistoryActivity,
    private val firstPage: Boolean,
    private val append: Boolean,
    private val kind: Int
) : ViewClickListener {
    override fun onClick(v: View?) {
        activity.loadOrders(firstPage || !append)
    }
}
