/*
 * Shows one filtered list of market rows inside the ETF drawer, using the base drawer list
 * fragment with a cash child adapter. The ETF sort comes in through the arguments bundle and is
 * read in onAttach, before any view exists, so onReceiveData and onViewCreated can use it.
 * Incoming rows are narrowed to those the sort accepts before the base class handles them.
 */
package io.garvotix.exchange.market.ui.etf.draw

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.ui.etf.market.ETF_SORT
import io.garvotix.exchange.trading.draw.BaseDrawUiListFragment
import io.garvotix.exchange.trading.draw.cash.adapter.CashChildAdapter

class EtfDrawChildFragment: BaseDrawUiListFragment() {
    companion object {
        val FACTORY = EtfDrawChildFactory
    }
    override fun createAdapter(): BaseQuickAdapter<*,*> {
        return CashChildAdapter(true)
    }
    override fun getRecyclerView(): RecyclerView? {
        return binding.recyclerView
    }

    private lateinit var etfSort:ETF_SORT
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast is non-null, so a missing "etf_sort" argument throws here instead of leaving
        // the field unset.
        etfSort = arguments?.getSerializable("etf_sort") as ETF_SORT
    }

    override fun onReceiveData(list: MutableList<MarketDataUIEntity>?) {
        // A null list stays null; otherwise only rows that the sort's isType accepts are kept, in
        // their original order.
        val etfList = list?.filter { etfSort.isType(it as MarketDataUIEntity) }?.toMutableList()
        super.onReceiveData(etfList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cache key includes the sort name, for example "EtfDrawChildFragment:LONG", so each
        // tab keeps its own saved sort choice.
        enableCacheSort("EtfDrawChildFragment:${etfSort.name}", binding.sortMenu)
    }
}
