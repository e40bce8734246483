/*
 * Base view model for futures trading screens that keeps live market and account state in LiveData
 * fed by WsFuturesSocketCallback, which createSocket wires to this instance. The companion object
 * merges updates into a FuturesAllPosition in place. applyPricingData copies prices from a pricing
 * snapshot, and parseAccountPosition rebuilds positions from an account message while carrying
 * over the last known prices. shouldResubscribe asks for a new subscription whenever either side
 * of the book is still empty.
 */
package io.garvotix.exchange.trading.ui.futures.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.cache.FuturesPositionCache
import app.futures.ws.FuturesSocketHandler
import app.futures.ws.SummaryKlineSubscriber
import app.loadstate.LoadResult
import com.neovisionaries.ws.client.WebSocketState
import io.garvotix.exchange.trading.base.viewmodel.BaseTradingViewModel
import io.garvotix.exchange.trading.ui.entity.Collateral
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.DepthData
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData
import io.garvotix.exchange.trading.ui.entity.MatchCoupon
import io.garvotix.exchange.trading.ui.entity.Summary
import io.garvotix.exchange.trading.ui.entity.TradesBean
import org.json.JSONException
import org.json.JSONObject
import websocket.subscriber.BaseSubscriber
import websocket.subscriber.DepthSubscriber

abstract class WsFuturesViewModel : BaseTradingViewModel() {

    companion object FuturesPositionHelper {

        /**
         * Matches by symbol and by asset with nested loops, so cost grows with the product of both
         * list sizes. If a symbol appears twice in the pricing data, the later entry wins. Entries
         * with no match keep their old prices, and no LiveData is notified.
         */
        fun applyPricingData(allData: FuturesAllPosition, futuresPricing: FuturesPricingData) {
            for (contracts in allData.contracts) {
                for (ext in futuresPricing.contracts) {
                    if (TextUtils.equals(contracts.symbol, ext.symbol)) {
                        contracts.markPrice = ext.markPrice
                        contracts.indexPrice = ext.indexPrice
                        contracts.lastPrice = ext.lastPrice
                    }
                }
            }
            for (collateral in allData.collaterals) {
                for (ext in futuresPricing.collaterals) {
                    if (TextUtils.equals(collateral.asset, ext.asset)) {
                        collateral.referencePrice = ext.referencePrice
                    }
                }
            }
        }

        @Throws(JSONException::class)
        fun parseAccountPosition(old: FuturesAllPosition?, json: JSONObject): Boolean {
            if (old == null) {
                return false
            }

            // Returns false and changes nothing when old is null or the account type "at" is not
            // exactly "FUTURES".
            val accountType = json.optString("at")
            if (!TextUtils.equals("FUTURES", accountType)) {
                return false
            }
            old.ac = accountType
            // FUTURES 才更新
            var collaterals = json.optJSONArray("col")
            val newCollaterals = ArrayList<Collateral>()
            for (i in 0 until collaterals.length()) {
                val jsonCol = collaterals.optJSONObject(i)
                newCollaterals.add(Collateral.parseData(jsonCol))
            }
            // Only balance and discountFactor of collaterals already in old are refreshed; assets
            // present only in the message are not added.
            for (collateral in old.collaterals) {
                for (ext in newCollaterals) {
                    if (TextUtils.equals(collateral.asset, ext.asset)) {
                        collateral.balance = ext.balance
                        collateral.discountFactor = ext.discountFactor
                    }
                }
            }
            // 处理持仓
            val positions = json.optJSONArray("pos")
            val newPosSize = positions.length()

            // The position list is replaced, not merged. Contracts missing from "pos" disappear,
            // and prices come from the old contract with the same symbol or default to "0".
            // Example: old holds BTC with markPrice 100 and pos lists BTC and ETH, so BTC keeps
            // 100 and ETH has "0" until applyPricingData runs.
            val newContracts = ArrayList<Contracts>()
            for (i in 0 until newPosSize) {
                val jsonPos = positions.getJSONObject(i)
                val findResult = old.contracts.firstOrNull {
                    it.symbol == jsonPos.optString("s")
                }
                var markPrice = findResult?.markPrice ?: "0"
                var indexPrice = findResult?.indexPrice ?: "0"
                var lastPrice = findResult?.lastPrice ?: "0"
                newContracts.add(Contracts.parseJson(jsonPos, markPrice, indexPrice, lastPrice))
            }
            old.contracts = newContracts

            // 持仓卷
            val matchCouponJson = json.optJSONObject("mcp")
            old.matchCoupon = MatchCoupon.parseData(matchCouponJson)
            // The updated object is also stored in FuturesPositionCache. getJSONObject throws
            // JSONException when a "pos" entry is not an object.
            FuturesPositionCache.instance.update(old)
            return true;
        }
    }

    val lastTrade = MutableLiveData<TradesBean>()
    val socketState = MutableLiveData<WebSocketState>()
    val summary = MutableLiveData<Summary>()
    val askList = MutableLiveData<List<DepthData>>()
    val bidList = MutableLiveData<List<DepthData>>()
    /** The last trade price; FuturesViewModel.getLastPrice() reads it with its fallbacks, hence the JVM name. */
    @get:JvmName("getLastPriceData")
    val lastPrice = MutableLiveData<String?>()
    val pricingData = MutableLiveData<FuturesPricingData?>()
    /** The account's futures positions: loading, the loaded FuturesAllPosition (kept current by the stream) or the error. */
    val positionResult = MutableLiveData<LoadResult<FuturesAllPosition>>()
    val marketState: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val tradeState: MutableLiveData<Any?> = MutableLiveData<Any?>()
    /** Whether the position and order lists show only the current symbol (the "just this symbol" box). */
    val showJustCurrentSymbol = MutableLiveData(false)

    /**
     * Each socket gets a fresh SummaryKlineSubscriber and a callback bound to this view model.
     */
    final override fun createSocket(): BaseSubscriber {
        val summaryKlineSubscriber = SummaryKlineSubscriber()
        return WsFuturesSocketCallback(this, summaryKlineSubscriber)
    }

    final override fun shouldResubscribe(): Boolean {
        var res = false
        val handler = socket
        if (handler != null) {
            if (handler is FuturesSocketHandler) {
                // The cast assumes a FuturesSocketHandler is also a DepthSubscriber. Example: 20
                // ask rows and no bid rows give true, so the symbol is resubscribed. With no
                // socket, or with another handler type, the result is false.
                val store = (handler as DepthSubscriber).listener
                return !(store.askRows.isNotEmpty() && store.bidRows.isNotEmpty() || res)
            }
        }
        return res
    }
}
