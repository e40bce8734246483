package io.garvotix.exchange.kline.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.FuturesApi
import app.api.PushApi
import app.api.WalletApi
import app.auth.session.UserSession
import app.cache.ConfigCacheRegistry
import app.http.RetrofitFactory
import app.kline.subscriber.KLineSocketSubscriber
import app.loadstate.LoadResult
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.kline.entity.AskBids
import io.garvotix.exchange.kline.util.DepthType
import io.garvotix.exchange.kline.util.KTime
import io.garvotix.exchange.trading.nvwsocket.beta.BaseSocketViewModel
import websocket.subscriber.BaseSubscriber
import io.garvotix.exchange.trading.ui.entity.DepthData
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.Summary
import io.garvotix.exchange.trading.ui.entity.TradesBean
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.Observable
import kline.feed.KlineTradesFeed
import okhttp3.RequestBody

/**
 * Data of the k-line screens for one symbol (symbolData): candles, the daily summary, recent
 * trades, the order book and the depth chart from the socket, and for futures the user's
 * positions and position mode.
 */
open class KLineViewModel : BaseSocketViewModel() {

    /** Candle history of the chosen period, then live bars (LoadResult of a candle list). */
    @JvmField
    val kLineData = MutableLiveData<LoadResult<*>>()

    /** The 24 h summary of the symbol. */
    @JvmField
    val summaryData = MutableLiveData<Summary>()

    /** Latest trades, newest first. */
    @JvmField
    val tradesData = MutableLiveData<List<TradesBean>>()

    /** Rows of the order book, asks and bids paired by level. */
    @JvmField
    val askBidsLiveData = MutableLiveData<List<AskBids>>()

    /** Both sides of the book for the depth chart, keyed by DepthType. */
    @JvmField
    val depthChartLiveData = MutableLiveData<Map<DepthType, List<DepthData>>>()

    /** When the depth chart was last refreshed (ms). */
    @JvmField
    var lastDepthChartTime = 0L

    /** Net asset value of a leveraged ETF. */
    @JvmField
    val etfNavData = MutableLiveData<String>()

    /** Price decimals of the symbol. */
    @JvmField
    val precision = MutableLiveData(2)

    /** Screen orientation as passed on by the activity. */
    @JvmField
    val orientation = MutableLiveData<Int>()

    /** The user's futures positions (LoadResult of FuturesAllPosition). */
    @JvmField
    val positionData = MutableLiveData<LoadResult<FuturesAllPosition>>()

    /** Position mode of the futures account. */
    @JvmField
    val futuresMode = MutableLiveData<FuturesMode>()

    /** The same LiveData as futuresMode. */
    @JvmField
    val positionMode = futuresMode

    /** Whether a price alert exists for the symbol (LoadResult of BaseHttpResult<Boolean>). */
    @JvmField
    val isSetPriceNotification = MutableLiveData<LoadResult<BaseHttpResult<Boolean>>>()

    /** The last answer of queryPriceNotification (LoadResult of Boolean). */
    @JvmField
    val notificationCheckResult = MutableLiveData<LoadResult<*>>()

    /** Index of the selected tab under the chart. */
    @JvmField
    val currentLabelLiveDate = MutableLiveData<Int>()

    /** Result of the last order placed from the quick order dialog. */
    var loadResult = MutableLiveData<LoadResult<*>>()

    /** The amount entered, as text, for the quick order dialog. */
    @JvmField
    val amountText = MutableLiveData<String>()

    /** Markup applied to market-order prices of the futures symbol. */
    var marketOrderPriceMarkup: String? = null

    /** Quantity decimals of the symbol. */
    var qtyScale = 4

    private var tradesFeed: KlineTradesFeed? = null

    /** The same LiveData as positionData. */
    val futuresPositionState: MutableLiveData<LoadResult<FuturesAllPosition>>
        get() = positionData

    /** The same LiveData as positionData. */
    val positionResult: MutableLiveData<LoadResult<FuturesAllPosition>>
        get() = positionData

    /** The same LiveData as positionData. */
    val futuresAllPositionData: MutableLiveData<LoadResult<FuturesAllPosition>>
        get() = positionData

    override fun createSocket(): BaseSubscriber {
        val feed = KlineTradesFeed()
        tradesFeed = feed
        return KLineSocketSubscriber(this, feed)
    }

    /** Newest trade, or null before any arrived. */
    fun lastTrade(): TradesBean? = tradesData.value?.firstOrNull()

    fun getLatestTrade(): TradesBean? = lastTrade()

    fun getLatestSummary(): Summary? = summaryData.value

    /** The base asset of the symbol ("BTC" of "BTC/USDT" or "BTC-PERP"). */
    val baseAsset: String
        get() = getBaseCurrency() ?: ""

    /** The unit volumes are counted in. */
    fun volumeUnit(): String = getBaseCurrency() ?: ""

    /** The unit futures quantities are counted in. */
    fun getCoinUnit(): String = volumeUnit()

    /** The unit of the quick order amount. */
    fun getAssetText(): String = volumeUnit()

    /** The current symbol, "" before one is set. */
    fun getFuturesSymbol(): String = symbolData.value as String? ?: ""

    /** The symbol as shown to the user. */
    fun getDisplaySymbol(): String {
        val s = getFuturesSymbol()
        return if (s.contains("-")) ConfigCacheRegistry.getFuturesProductCache().getDisplayName(s) ?: s else s
    }

    /** The user's futures positions, or null before they loaded. */
    fun getFuturesAllPosition(): FuturesAllPosition? = positionData.value?.data as FuturesAllPosition?

    fun getAllPosition(): FuturesAllPosition? = getFuturesAllPosition()

    /**
     * The price a market order is valued at: the best ask when buying (onTop), the best bid when
     * selling, the last trade without a book.
     */
    fun getMarketPrice(onTop: Boolean): Double {
        val best = getBestPrice(onTop)
        if (best > 0) return best
        return lastTrade()?.p?.toDoubleOrNull() ?: 0.0
    }

    /** Shows the candles of time for the current symbol; the history arrives through the socket. */
    fun setKLineTime(time: KTime) {
        kLineData.value = LoadResult<Any>()
        tradesFeed?.switchPeriod(time, getFuturesSymbol())
    }

    /** Subscribes the socket to symbol. */
    fun loadSymbolData(symbol: String) {
        subscribe2(symbol, false)
    }

    /** Stops the socket and clears what was shown for the previous symbol. */
    fun clearSymbolData() {
        stopSocket()
        tradesData.value = emptyList()
        askBidsLiveData.value = emptyList()
        kLineData.value = LoadResult<Any>()
    }

    /** Subscribes again to the current symbol, for example after returning to the screen. */
    fun requestMarketData() {
        subscribe2(getFuturesSymbol(), true)
    }

    /**
     * Reloads the user's futures positions; showLoading marks them as loading first. Nothing is
     * loaded while logged out.
     */
    fun refreshFuturesData(showLoading: Boolean) {
        if (!UserSession.instance.isLoggedIn) return
        if (showLoading) positionData.value = LoadResult()
        RetrofitFactory.createService(WalletApi::class.java)
            .getFuturesPositions(UserSession.getAccountGroupId(), false)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(positionData))
    }

    /** Reloads the positions of the copy-trading account (isRalvoVo) or of the user's own. */
    fun refreshEarnData(isRalvoVo: Boolean) {
        if (!UserSession.instance.isLoggedIn) return
        RetrofitFactory.createService(WalletApi::class.java)
            .getFuturesPositions(UserSession.getAccountGroupId(), isRalvoVo)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(positionData))
    }

    /** Places a futures order; the outcome goes to loadResult. */
    fun placeOrder(body: RequestBody?) {
        loadResult.value = LoadResult<Any>()
        RetrofitFactory.createService(FuturesApi::class.java)
            .placeOrder(UserSession.getAccountGroupId(), body)
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(createObserver(loadResult))
    }

    /** Asks whether the user has a price alert on the symbol. */
    fun queryPriceNotification(): Observable<LoadResult<Boolean>> =
        RetrofitFactory.createService(PushApi::class.java)
            .checkPushExists(getFuturesSymbol())
            .map { LoadResult(it.data == true) }
            .compose(RxSchedulersHelper.io_main())

    /** Reloads isSetPriceNotification; nothing is asked while logged out. */
    fun refreshPriceNotification() {
        if (!UserSession.instance.isLoggedIn) return
        RetrofitFactory.createService(PushApi::class.java)
            .checkPushExists(getFuturesSymbol())
            .compose(RxSchedulersHelper.io_main())
            .subscribe(
                { result: BaseHttpResult<Boolean> -> isSetPriceNotification.value = LoadResult(result) },
                { error -> isSetPriceNotification.value = LoadResult(-1, error.message) }
            )
            .let { addDispos(it) }
    }
}
