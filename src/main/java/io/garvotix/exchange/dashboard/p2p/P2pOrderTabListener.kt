/*
 * Serves two roles: it labels the tabs of P2pMyOrderListDetailActivity, and it handles refresh on
 * the buy or sell order details screens. Each role casts activity to one specific screen, so the
 * listener must be built with the matching host or the cast throws ClassCastException.
 */
package io.garvotix.exchange.dashboard.p2p

import com.ascendex.exchange.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.garvotix.exchange.base.ui.BaseActivity

class P2pOrderTabListener(val activity: BaseActivity, val type: Int) :
    TabLayoutMediator.TabConfigurationStrategy, com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    // Pull callback of the refresh layout: reloads the order details
    override fun onRefresh(layout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Type 0 needs a P2PBuyOrderDetailsActivity host and any other type a
        // P2PSellOrderDetailsActivity; the call goes to that screen's view model with its orderId.
        when (type) {
            0 -> {
                val buyActivity = activity as P2PBuyOrderDetailsActivity
                buyActivity.viewModel.cancelOrder(buyActivity.orderId)
            }
            else -> {
                val sellActivity = activity as P2PSellOrderDetailsActivity
                sellActivity.viewModel.cancelOrder(sellActivity.orderId)
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val pageActivity: P2pMyOrderListDetailActivity = this.activity as P2pMyOrderListDetailActivity
        // Positions 0 to 3 map to pending, completed, canceled and all; any other position leaves
        // the tab's text unchanged.
        when (position) {
            0 -> {
                tab.text = pageActivity.getString(R.string.app_staking_pending)
            }
            1 -> {
                tab.text = pageActivity.getText(R.string.nup_medal_completed)
            }
            2 -> {
                tab.text = pageActivity.getText(R.string.app_trade_order_status_Canceled)
            }
            3 -> {
                tab.text = pageActivity.getText(R.string.app_balance_select_all)
            }
        }
    }
}
