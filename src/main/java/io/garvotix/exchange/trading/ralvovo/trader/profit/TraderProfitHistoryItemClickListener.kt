/*
 * Serves TraderProfitHistoryFragment as both list item click handler and pull-to-refresh listener.
 * A tap opens TraderProfitDetailActivity with the tapped entry's date under the "date" extra. A
 * refresh calls onRefreshEnabledChanged(true).
 */
package io.garvotix.exchange.trading.ralvovo.trader.profit

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import refresh.listeners.OnRefreshListener
import io.garvotix.exchange.trading.ralvovo.entity.ProfitHistoryInfo
import io.garvotix.exchange.trading.ralvovo.trader.profit.detail.TraderProfitDetailActivity

class TraderProfitHistoryItemClickListener(private val fragment: TraderProfitHistoryFragment) : OnItemClickListener,
    OnRefreshListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row is read from fragment.historyAdapter, not from the adapter argument. The casts
        // throw if that value is not a TraderProfitHistoryAdapter or the row is not a
        // ProfitHistoryInfo.
        val info = (fragment.historyAdapter.value as TraderProfitHistoryAdapter).data[position] as ProfitHistoryInfo
        val intent = Intent(fragment.requireContext(), TraderProfitDetailActivity::class.java)
        intent.putExtra("date", info.date)
        fragment.startActivity(intent)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.onRefreshEnabledChanged(true)
    }
}
