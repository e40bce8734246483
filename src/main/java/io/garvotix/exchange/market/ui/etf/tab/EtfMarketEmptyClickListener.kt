/*
 * On click, opens the buy-side trade screen for the first pair in the market fragment's adapter.
 * With a null or empty list the click does nothing.
 */
package io.garvotix.exchange.market.ui.etf.tab

import android.view.View

import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.trading.entitytype.TradingType

class EtfMarketEmptyClickListener(val marketFragment: EtfMarketFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Through ?. a null list yields null, so comparing with false skips both the null and the
        // empty case.
        if(marketFragment.adapter.data?.isNullOrEmpty()== false){
            var pairData = marketFragment.adapter.data?.get(0) as MarketDataUIEntity
            MainActivity.openTradeWithCoin(marketFragment.requireActivity(), CoinNameBean(pairData.s, TradingType.BUY))
        }
    }
}
