/*
 * Builds an EtfDrawChildFragment with an arguments bundle holding a market type and an ETF sort;
 * the "etf_sort" key must match the key the fragment reads back in onAttach.
 */
package io.garvotix.exchange.market.ui.etf.draw

import android.os.Bundle
import io.garvotix.exchange.market.helper.MarketType
import io.garvotix.exchange.market.ui.etf.market.ETF_SORT

object EtfDrawChildFactory {
    @JvmStatic
    fun newInstance(marketType: MarketType, etfSort: ETF_SORT): EtfDrawChildFragment {
        val args = Bundle()
        args.putSerializable("marketType", marketType)
        args.putSerializable("etf_sort", etfSort)
        val fragment = EtfDrawChildFragment()
        fragment.arguments = args
        return fragment
    }
}
