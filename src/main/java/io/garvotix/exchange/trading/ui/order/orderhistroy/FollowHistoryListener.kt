/*
 * Routes refresh-layout and click events to the follow financial history fragment. Load-more
 * passes false to loadData, while the layout callback and a view click both pass true, and the
 * fragment decides how each flag is handled.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy

import android.view.View
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import refresh.listeners.OnLayoutListener
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import io.garvotix.exchange.widget.ViewClickListener

class FollowHistoryListener(
    private val fragment: FollowFinancialHistoryListFragment
) : OnLoadMoreListener, OnLayoutListener,
    ViewClickListener {

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.loadData(false)
    }

    override fun onLayout(layout: SmartRefreshLayout) {
        fragment.loadData(true)
    }

    override fun onClick(v: View) {
        fragment.loadData(true)
    }
}
