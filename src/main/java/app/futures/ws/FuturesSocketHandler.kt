/*
 * Routes futures websocket frames by channel into a view model reached by casting this handler to
 * WsFuturesSocketCallback, so a concrete subclass that does not implement that interface fails
 * with ClassCastException on those channels. subscribe runs the parent depth subscription, then
 * records whether the symbol's futures product has status "InternalTrading". Order, pricing,
 * account, trailing-stop and kline frames update LiveData or fragment view models, while trade
 * frames go to the subclass through onTradeReceived. Pricing frames also mutate the loaded
 * positions and the shared market entities in place.
 */
package app.futures.ws

import android.text.TextUtils
import androidx.room.AppHelpers
import com.bumptech.glide.manager.RecentTrades
import io.garvotix.library.entity.KLineEntity
import io.garvotix.exchange.kline.entity.OrderNewSocket
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData
import io.garvotix.exchange.trading.ui.entity.TradesBean
import io.garvotix.exchange.trading.ui.entity.TrailingStopPrice
import io.garvotix.exchange.trading.ui.futures.viewmodel.WsFuturesViewModel.FuturesPositionHelper
import io.garvotix.exchange.trading.ui.futures.viewmodel.WsFuturesSocketCallback
import io.garvotix.exchange.trading.ui.order.openorder.FuturePageFragment
import io.garvotix.exchange.trading.ui.order.openorder.OpenOrderFragmentClickListener
import io.garvotix.exchange.trading.ui.order.openorder.TraderOrderPageFragment
import app.kline.ui.KLineUtils
import app.loadstate.LoadResult
import org.json.JSONException
import org.json.JSONObject
import socket.MarketSocketHandler
import app.datetime.JsonUtils
import websocket.subscriber.DepthSubscriber

abstract class FuturesSocketHandler(handler: MarketSocketHandler) :
    DepthSubscriber(handler) {

    /**
     * Recomputed on every subscribe call, so it reflects only the most recently subscribed symbol.
     */
    var isInternalTrading = false


    override fun subscribe(symbol: String) {
        super.subscribe(symbol)

        val product = AppHelpers.getProductFutures(symbol)
        isInternalTrading = if (product != null) {
            "InternalTrading" == (product.status)
        } else {

            // An unknown futures product is treated as not internal trading.
            false
        }
    }


    // The view model is owned by the concrete WsFuturesSocketCallback subclass.
    @Throws(JSONException::class)
    final override fun onMessage(json: JSONObject, message: String, channel: String) {
        // The parent handles its own channels first, so depth processing is unaffected by the
        // futures branches below.
        super.onMessage(json, message, channel)

        if (channel == "futures-order" || channel == "futures-order-ct") {
            // optString returns an empty string when "ac" is absent, so only frames carrying that
            // field are parsed as new orders.
            if (!TextUtils.isEmpty(json.optString("ac"))) {

                val orderNew: OrderNewSocket? = JsonUtils.fromJson2(message, OrderNewSocket::class.java)
                if (orderNew != null) {
                    (this as WsFuturesSocketCallback).viewModel.onOrderNew(orderNew)
                }

            }
        } else if (TextUtils.equals(channel, "trades")) {

            // Trades for a symbol other than the one currently subscribed are dropped.
            if (!isSubscribed(json.optString("symbol"))) return
            val trades = RecentTrades.newestTrade(json)
            if (trades != null) {
                onTradeReceived(trades)
            }
        } else if (TextUtils.equals(channel, "futures-pricing-data")) {

            val pricingData = FuturesPricingData.parseJsonData(json)
            val vm = (this as WsFuturesSocketCallback).viewModel
            vm.pricingData.postValue(pricingData)


            // Until the positions have loaded (no value yet, or the loading state) there is nothing
            // to reprice.
            val pos = vm.positionResult.value?.data
            if (pos != null) {
                // The positions are repriced in place; wrapping the same object in a new
                // LoadResult is what makes observers see the change.
                FuturesPositionHelper.applyPricingData(pos, pricingData)
                vm.positionResult.postValue(LoadResult(pos))
            }


            // Only symbols that already have a market entity get their last price; the update is
            // in place and nothing is posted.
            for (contract in pricingData.contracts) {
                val symbol = contract.symbol
                val marketAllOptions =
                    MarketAllViewModel.getEntity(symbol) ?: continue
                val lastPrice = contract.lastPrice
                marketAllOptions.c = lastPrice
            }

        } else if (TextUtils.equals(channel, "futures-account-update")
            || TextUtils.equals(channel, "futures-account-update-ct")
        ) {

            val vm = (this as WsFuturesSocketCallback).viewModel
            val result = vm.positionResult.value as LoadResult<FuturesAllPosition>?
            if (result != null) {
                val pos = result.data as FuturesAllPosition?
                if (pos != null) {
                    // Positions are reposted only when parsing reports that something changed,
                    // avoiding needless observer updates.
                    val refresh = FuturesPositionHelper.parseAccountPosition(pos, json)
                    if (refresh) {
                        vm.positionResult.postValue(LoadResult(pos))
                    }
                }
            }
        } else if (TextUtils.equals(channel, "trailing-stop-price")) {

            val price = TrailingStopPrice.jsonParse(json)
            val orderPageCallback = (this as WsFuturesSocketCallback).viewModel.orderPageCallback
            if (orderPageCallback != null) {
                val clickListener = orderPageCallback as OpenOrderFragmentClickListener
                val clientMode = clickListener.position
                val fragment = clickListener.fragment
                // Index 0 expects a FuturePageFragment and 1 a TraderOrderPageFragment; any other
                // index is ignored, and a mismatched fragment type throws on the cast.
                when (clientMode) {
                    0 -> {
                        (fragment as FuturePageFragment).openOrderListViewModel.updateStopPrice(price)
                    }

                    1 -> {
                        (fragment as TraderOrderPageFragment).openOrderListViewModel.updateStopPrice(price)
                    }
                }
            }

        } else if (channel == "barhist") {

            json.toString()
            val jsonRealArray = json.optJSONArray("data")
            // A missing or empty data array returns early, leaving the previously posted candles
            // in place.
            if (jsonRealArray == null || jsonRealArray.length() < 1) return
            val size = jsonRealArray.length()
            val list = ArrayList<KLineEntity>()
            for (i in 0 until size) {
                list.add(parseKLine(jsonRealArray.optJSONObject(i)))
            }
            // The whole batch is aligned before a single post, so observers receive the full
            // candle list at once.
            KLineUtils.alignCandles(list)
            (this as WsFuturesSocketCallback).viewModel.marketState.postValue(LoadResult(list))
        }
    }

    /**
     * Called only for a trade frame whose symbol is subscribed and whose newest trade parsed to a
     * non-null value.
     */
    abstract fun onTradeReceived(trade: TradesBean)

}
