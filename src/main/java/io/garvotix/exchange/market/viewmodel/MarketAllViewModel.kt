/*
 * Keeps one shared row object per market symbol and publishes rows, load state and an update
 * counter to the UI through LiveData. A full load fetches the symbols summary over HTTP and turns
 * a non-zero response code into an error. Symbols are filtered against the product caches, and
 * each kept symbol is written into the static entityMap through updateEntity before the list goes
 * to SwitchCallback. Socket summaries and trades later change those same objects in place, and
 * updateCount is bumped so observers redraw. applySummary ignores input until a load has filled
 * entityMap, so loadMarketAllData has to run first.
 */
package io.garvotix.exchange.market.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.api.FavoriteApi
import app.cache.ConfigCacheRegistry
import app.callback.SwitchCallback
import app.http.RetrofitFactory
import io.garvotix.exchange.base.http.observer.error.ServerException
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper
import io.garvotix.exchange.trading.ui.entity.Summary
import io.garvotix.exchange.trading.ui.entity.TradesBean
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.ConcurrentHashMap
import app.loadstate.LoadStatus
import org.json.JSONObject
import sort.PriceComparator

class MarketAllViewModel(application: Application) : BaseWsMarketSocketViewModel(application) {
    val disposables = CompositeDisposable()

    @JvmField
    val marketListData = MutableLiveData<List<MarketDataUIEntity>>()
    @JvmField
    val loadingState = MutableLiveData<LoadStatus>()
    @JvmField
    val refreshState = MutableLiveData<LoadStatus>()

    @JvmField
    val updateCount = MutableLiveData<Int>()

    /**
     * Loads the summary of all symbols.
     *
     * @param needRefresh reload even if market data is already present
     */
    fun loadMarketAllData(needRefresh: Boolean) {
        // Only a null value triggers a load, so an empty list that was already delivered still
        // counts as loaded.
        if (!needRefresh && marketListData.value != null) {
            return
        }
        loadingState.postValue(LoadStatus())
        disposables.clear()
        RetrofitFactory.createService(FavoriteApi::class.java)
            .symbolsSummary()
            .compose(RxSchedulersHelper.io())
            .map {
                // The body is parsed by hand, and a non-zero "code" becomes a ServerException with
                // the server message, which ends the stream as an error instead of emitting data.
                val jsonObj = JSONObject(String(it.bytes()))
                val code = jsonObj.optInt("code")
                if (code != 0) {
                    throw ServerException(code, jsonObj.optString("message"))
                }
                // A missing or non-array "data" makes optJSONArray return null, and the non-null
                // assertion turns that into a stream error as well.
                return@map jsonObj.optJSONArray("data")!!
            }
            .map {
                val list = ArrayList<MarketDataUIEntity>()
                val length = it.length()
                for (i in 0 until length) {
                    val finalObject = it.optJSONObject(i)
                    val symbol = finalObject.optString("s")
                    // Symbols with a dash are treated as futures; they skip the spot status check
                    // and get no tradingStartTime.
                    if (symbol.contains("-")) {
                        //Only store futures symbols that exist in local storage
                        if (ConfigCacheRegistry.getFuturesProductCache().hasSymbol(symbol)) {
                            val symbolEntity = updateEntity(symbol, finalObject)
                            list.add(symbolEntity)
                        }
                        continue
                    }
                    val product = ConfigCacheRegistry.getProductCache().getProduct(symbol)
                    //Only normal or internally trading products are listed
                    val cachedIsReady = product?.statusCode.equals("Normal", true) ||
                            product?.statusCode.equals("InternalTrading", true)
                    // A symbol absent from the product cache gives a null status, which matches
                    // neither value, so it is skipped as well.
                    if (!cachedIsReady) {
                        continue
                    }
                    val symbolEntity = updateEntity(symbol, finalObject)
                    // Past the status check the product is non-null, so the fallback applies only
                    // when the product has no start time of its own.
                    symbolEntity.tradingStartTime =
                        product?.tradingStartTime ?: System.currentTimeMillis()
                    list.add(symbolEntity)
                }
                list
            }
            .subscribe(SwitchCallback(this, 25))
    }

    //come from summary socket message
    override fun onSummariesUpdated(list: ArrayList<Summary>) {
        // Each socket batch is applied as a whole and then raises updateCount by one, for example
        // from 4 to 5, so observers redraw once per batch instead of once per symbol.
        synchronized(this) {
            var count = updateCount.value ?: 0
            for (p in list) {
                applySummary(p)
            }
            updateCount.postValue(++count)
        }
    }


    /**
     * The owner is asserted non-null only for a LiveData that has observers, so a null owner
     * throws only in that case.
     */
    fun removeObservers(owner: LifecycleOwner?) {
        if (marketListData.hasObservers()) {
            marketListData.removeObservers(owner!!)
        }
        if (loadingState.hasObservers()) {
            loadingState.removeObservers(owner!!)
        }
        if (updateCount.hasObservers()) {
            updateCount.removeObservers(owner!!)
        }
        if (refreshState.hasObservers()) {
            refreshState.removeObservers(owner!!)
        }
    }

    companion object {
        @JvmField
        val priceComparator = PriceComparator(9)
        @JvmField
        val entityMap = ConcurrentHashMap<String, MarketDataUIEntity>(70)

        @JvmStatic
        fun getFavoriteEntities(cash: Boolean): ArrayList<MarketDataUIEntity> {
            val cacheList = FavoriteHelper.getCache(cash)
            val list = ArrayList<MarketDataUIEntity>()
            // Gives an empty list when there are no favorites or no load has filled the map yet;
            // otherwise rows follow the favorites order, and symbols without an entity are
            // dropped.
            if (cacheList.isEmpty() || entityMap.isEmpty()) {
                return list
            }
            for (symbol in cacheList) {
                val entity = getEntity(symbol)
                entity?.let { list.add(it) }
            }
            return list
        }


        @JvmStatic
        fun getEntity(key: String?): MarketDataUIEntity? {
            return if (TextUtils.isEmpty(key)) null else entityMap[key]
        }

        /**
         * For example, "BTC" looks up the key "BTC/USDT".
         */
        fun getUsdtEntity(asset: String): MarketDataUIEntity? =
            entityMap[asset + "/USDT"]

        //cash & futures summary socket message
        @Synchronized
        fun applySummary(summary: Summary?) {
            if (entityMap.isEmpty()) {
                return
            }
            // A null summary only throws once the map is non-empty, because the empty check runs
            // first.
            val symbol = summary!!.s
            val entity = getEntity(symbol) ?: return
            entity.h = summary.h
            entity.l = summary.l
            entity.o = summary.o
            entity.v = summary.v
            // The old close is compared before it is overwritten; for example, old "10" and new
            // "12" gives 1, meaning the price went up.
            entity.priceChange = comparePrice(entity.c, summary.c)
            entity.c = summary.c
            entityMap[summary.s] = entity
        }

        //Update the close price from a trade
        @JvmStatic
        fun applyTrade(symbol: String, bean: TradesBean?) {
            if (TextUtils.isEmpty(symbol) || bean == null) {
                return
            }
            val entity = getEntity(symbol) ?: return
            // Only the close price changes, and priceChange keeps its last value.
            entity.c = bean.p
        }

        //-1 if the old price is higher, 1 if it is lower, 0 if equal or missing
        private fun comparePrice(s1: String?, s2: String?): Int {
            if (TextUtils.isEmpty(s1) || TextUtils.isEmpty(s2)) {
                return 0
            }
            val d1 = DecimalUtil.getSafeDouble(s1)
            val d2 = DecimalUtil.getSafeDouble(s2)
            if (d1 == d2) {
                return 0
            }
            return if (d1 > d2) -1 else 1
        }

        //update put symbol data to cache map
        @Synchronized
        private fun updateEntity(symbol: String, finalObject: JSONObject): MarketDataUIEntity {
            // A symbol seen for the first time gets a new entity registered in the map, so later
            // summaries and trades can find it.
            var entity = getEntity(symbol)
            if (entity == null) {
                entity = MarketDataUIEntity()
                entityMap[symbol] = entity
            }
            entity.s = symbol
            entity.h = finalObject.optString("h")
            entity.quote = finalObject.optString("qa")
            entity.ba = finalObject.optString("ba")
            entity.l = finalObject.optString("l")
            entity.v = finalObject.optString("v")
            entity.o = finalObject.optString("o")
            val close = finalObject.optString("c")
            // On first sight entity.c is still empty, so priceChange starts at 0.
            entity.priceChange = comparePrice(entity.c, close)
            entity.c = close
            entity.bar = finalObject.optInt("bar")
            entity.r = finalObject.optInt("r", 998)
            entity.qar = finalObject.optInt("qar")
            entity.d = finalObject.optString("d")
            // Leveraged tokens get a list of their own; other spot symbols are listed by quote asset.
            entity.productType = if (entity.d.equals("LeveragedETF", true)) "LeveragedETF" else entity.quote
            return entity
        }
    }

}
