/*
 * Relays events from the futures websocket handler into WsFuturesViewModel's LiveData: connection
 * state, the daily summary, both sides of the order book and trades. Depth and trade updates are
 * applied inside viewModelScope coroutines, which run on the main dispatcher, so they can assign
 * value directly. The other callbacks use postValue, which can be called from any thread.
 */
package io.garvotix.exchange.trading.ui.futures.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import androidx.room.AppHelpers
import app.futures.ws.FuturesSocketHandler
import app.futures.ws.SummaryKlineSubscriber
import com.neovisionaries.ws.client.WebSocketState
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.ui.entity.DepthData
import io.garvotix.exchange.trading.ui.entity.Summary
import io.garvotix.exchange.trading.ui.entity.TradesBean
import kotlinx.coroutines.launch

class WsFuturesSocketCallback(
    val viewModel: WsFuturesViewModel,
    klineSubscriber: SummaryKlineSubscriber,
) : FuturesSocketHandler(klineSubscriber) {
    override fun onStateChanged(status: WebSocketState) {
        viewModel.socketState.postValue(status)
    }

    override fun subscribe(symbol: String) {
        super.subscribe(symbol)
        // Re-post the current pricing data so observers receive it again
        val oldOne = viewModel.pricingData.value
        viewModel.pricingData.postValue(null)
        viewModel.pricingData.postValue(oldOne)
    }

    override fun onSummary(summary: Summary) {
        // Only summaries for the "1d" interval are published. Their field c also becomes the last
        // price, and the shared market list receives the same summary through applySummary.
        if (TextUtils.equals(summary.i, "1d")) {
            viewModel.summary.postValue(summary)
            viewModel.lastPrice.postValue(summary.c)
            MarketAllViewModel.applySummary(summary)
        }
    }

    /** The ask side of the book, rebuilt after each depth message. */
    override fun onDepthUpdate(askDepths: ArrayList<*>) {
        @Suppress("UNCHECKED_CAST")
        val askList = askDepths as ArrayList<DepthData>
        synchronized(this) {}
        // symbol and isInternalTrading are read inside the coroutine, so they reflect the
        // handler's state when it runs, not when the message arrived.
        viewModel.viewModelScope.launch {
            // In internal trading, depth is published only for symbols AppHelpers.getFuturesConfig() reports as
            // supported. All others are dropped.
            if (isInternalTrading) {
                if (AppHelpers.getFuturesConfig().hasSymbol(symbol)) {
                    viewModel.askList.value = askList
                }
            } else {
                viewModel.askList.value = askList
            }
        }
    }

    /** The bid side of the book, rebuilt after each depth message. */
    override fun onDepthSnapshot(bidDepths: ArrayList<*>) {
        @Suppress("UNCHECKED_CAST")
        val bidList = bidDepths as ArrayList<DepthData>
        synchronized(this) {}
        viewModel.viewModelScope.launch {
            if (isInternalTrading) {
                if (AppHelpers.getFuturesConfig().hasSymbol(symbol)) {
                    viewModel.bidList.value = bidList
                }
            } else {
                viewModel.bidList.value = bidList
            }
        }
    }

    override fun onTradeReceived(tradesBean: TradesBean) {
        viewModel.viewModelScope.launch {
            viewModel.lastTrade.value = tradesBean
            viewModel.lastPrice.value = tradesBean.p
        }
        // This runs at once on the caller's thread, before the coroutine above sets lastTrade.
        // symbolData must already hold a value, or the !! throws.
        MarketAllViewModel.applyTrade(viewModel.symbolData.value!!, tradesBean)
    }

}
