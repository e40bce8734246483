/*
 * Turns taps in the ETF asset tab into actions. A plain view click reloads the fragment's ETF
 * balance. A list item click opens the buy-side trade screen for that asset paired with USDT.
 */
package io.garvotix.exchange.market.ui.etf.tab

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.balance.entity.NewCoinAsset
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.widget.ViewClickListener

class EtfAssetClickListener(val assetFragment: EtfAssetFragment) : ViewClickListener, OnItemClickListener {
    override fun onClick(view: View?) {
        assetFragment.loadEtfBalance()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes the adapter holds NewCoinAsset rows.
        val data = adapter.data[position] as NewCoinAsset
        // The pair name is built from the asset code, so code ETH gives "ETH/USDT".
        MainActivity.openTradeWithCoin(assetFragment.requireActivity(), CoinNameBean("${data.assetCode}/USDT", TradingType.BUY))
    }
}
