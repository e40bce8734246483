/*
 * Relays SmartRefreshLayout gestures to TraderCurrentProfitListFragment through
 * onRefreshEnabledChanged: a pull-to-refresh passes true and a load-more passes false.
 */
package io.garvotix.exchange.trading.ralvovo.trader.profit

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import refresh.listeners.OnRefreshListener

class CurrentProfitRefreshListener(private val fragment: TraderCurrentProfitListFragment) : OnRefreshListener,
    OnLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.onRefreshEnabledChanged(true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.onRefreshEnabledChanged(false)
    }
}
