/*
 * Forwards view clicks, adapter item-child clicks and dialog confirmations to
 * BaseOpenOrderListFragment, so one class serves as the error-retry, row-click and cancel-all
 * listener.
 */
package io.garvotix.exchange.trading.ui.order.openorder.base

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import dialog.listeners.ButtonClickCallback
import io.garvotix.exchange.widget.ViewClickListener

internal class OpenOrderEventListener(private val fragment: BaseOpenOrderListFragment, private val type: Int)
    : ViewClickListener, OnItemChildClickListener, ButtonClickCallback {
    /**
     * Every type value, including 0, ends in onRefresh.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> fragment.onRefresh()
            else -> fragment.onRefresh()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        fragment.onItemChildClicked(adapter, view, position)
    }

    /**
     * Used as the cancel-all dialog's confirm listener.
     */
    override fun onButtonClick() {
        fragment.refreshOrders()
    }
}
