/*
 * Connects the trader search fragment's list and its pull-to-refresh layout to loading and
 * navigation. A tap on a row and a tap on any child view inside a row do the same thing: they open
 * the trader detail screen with that row's account id and remind-subscribe flag, plus the
 * fragment's current follow value. Refresh and load-more both go back to the fragment's
 * loadTraders.
 */
package io.garvotix.exchange.trading.ralvovo.trader

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import io.garvotix.exchange.trading.ralvovo.entity.TraderInfo
import io.garvotix.exchange.trading.ralvovo.trader.detail.TraderDetailActivity


/**
 * onRefresh reloads the list with loadTraders(true). onLoadMore calls loadTraders(false).
 */
class TraderSearchListener(val fragment: TraderSearchFragment) : OnItemChildClickListener, OnItemClickListener, com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        fragment.loadTraders(true)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's current data; the cast throws if the item there is not a
        // TraderInfo.
        val item = fragment.getTraderAdapter().data[position] as TraderInfo
        val follow = fragment.follow
        val remindSubscribeStateFlag = item.remindSubscribeStateFlag
        // follow is read from the fragment at click time, so the detail screen gets its value as
        // it stands at that moment.
        TraderDetailActivity.start(fragment.requireContext(), item.accountId, follow, remindSubscribeStateFlag)
    }

    /**
     * Mirrors onItemChildClick step for step, so a change to the navigation arguments must be made
     * in both methods.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = fragment.getTraderAdapter().data[position] as TraderInfo
        val follow = fragment.follow
        val remindSubscribeStateFlag = item.remindSubscribeStateFlag
        TraderDetailActivity.start(fragment.requireContext(), item.accountId, follow, remindSubscribeStateFlag)
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        fragment.loadTraders(false)
    }

}
