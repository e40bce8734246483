/*
 * Narrows the market list to entries accepted by an ETF_SORT filter read from the fragment
 * arguments, sorting by H24_H by default. newInstance stores that filter so onAttach can read it
 * before any data arrives. onReceiveData then filters each incoming list before handing it to the
 * parent.
 */
package io.garvotix.exchange.market.ui.etf.market

import android.content.Context
import android.os.Bundle
import android.view.View
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.helper.MarketSortType
import io.garvotix.exchange.market.helper.MarketType
import io.garvotix.exchange.market.ui.market.MarketListFragment

class MarketEtfListFragment : MarketListFragment() {
    private lateinit var etfSort: ETF_SORT

    companion object {
        const val MARKET_TYPE = "marketType"
        const val ETF_SORT = "etf_sort"

        fun newInstance(marketType: MarketType, sort: ETF_SORT): MarketEtfListFragment {
            val args = Bundle()
            args.putSerializable(MARKET_TYPE, marketType)
            args.putSerializable(ETF_SORT, sort)
            val marketListFragment = MarketEtfListFragment()
            marketListFragment.arguments = args
            return marketListFragment
        }
    }

    override fun getDefaultSortType(): MarketSortType = MarketSortType.H24_H

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val arguments = arguments
        // The cast to a non-null ETF_SORT throws if the arguments or the key are missing, so the
        // fragment must be created through newInstance.
        etfSort = arguments?.getSerializable(ETF_SORT) as ETF_SORT
    }

    /**
     * A null list is passed on as null; otherwise only entries whose isType check passes are kept,
     * in their original order, so an empty result means nothing matched.
     */
    override fun onReceiveData(marketDataUIMainList: List<MarketDataUIEntity>?) {
        var otcData: MutableList<MarketDataUIEntity>? = null
        if (marketDataUIMainList != null) {
            otcData = ArrayList()
            for (marketData: MarketDataUIEntity in marketDataUIMainList) {
                if (etfSort!!.isType(marketData)) {
                    otcData.add(marketData)
                }
            }
        }
        super.onReceiveData(otcData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows the down arrow on the sort menu's 24h checkbox once the parent view is set up.
        binding.sortMenu.setDownArrow(binding.sortMenu.h24Checkbox)
    }
}
