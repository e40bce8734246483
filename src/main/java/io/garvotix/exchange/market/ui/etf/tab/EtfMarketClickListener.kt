/*
 * Handles taps in the ETF market tab. A view click asks the application-wide market view model to
 * reload all market data. An item click opens the buy-side trade screen for the tapped pair.
 */
package io.garvotix.exchange.market.ui.etf.tab

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.widget.ViewClickListener

class EtfMarketClickListener(val marketFragment: EtfMarketFragment, val mode: Int) : OnItemClickListener, ViewClickListener {
    override fun onClick(view: View?) {
        // Either mode value leads to the same reload call with false as its argument.
        when(mode){
            1 -> {
                BMApplication.getInstance().marketAllViewModel.loadMarketAllData(false)
            }
            else -> {
                BMApplication.getInstance().marketAllViewModel.loadMarketAllData(false)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row's s value is passed unchanged as the pair name, whereas the asset tab appends
        // "/USDT" to its code.
        val data = adapter.data[position] as MarketDataUIEntity
        MainActivity.openTradeWithCoin(marketFragment.requireActivity(), CoinNameBean(data.s, TradingType.BUY))
    }
}
