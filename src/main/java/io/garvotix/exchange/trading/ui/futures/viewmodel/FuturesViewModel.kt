/*
 * Holds the futures trade screen's state as LiveData and fetches pricing data, positions and the
 * BTC-PERP position mode through Retrofit services, handing each outcome to its own result field.
 * The loaded positions in positionResult are the hub: leverage, mark prices, closable amounts and
 * maximum order sizes are all read from them, so these fall back to 0, -1 or "--" while no
 * positions are loaded. The current symbol is symbolData, or else the last futures symbol saved by
 * BaseSocketViewModel, and updateSymbol restarts the socket subscription before changing it.
 * Order-form amounts pass from the calculate overrides through getMaxOrderSize to
 * calcMaxOrderSize, which trims the position's limit by the product's commission reserve.
 */
package io.garvotix.exchange.trading.ui.futures.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.tencent.mmkv.MMKV

import app.http.RetrofitFactory

import app.api.FuturesApi
import app.api.WalletApi
import app.auth.session.UserSession
import app.cache.ConfigCacheRegistry
import app.datetime.DensityUtils
import app.datetime.JsonRequestBody
import app.loadstate.LoadResult

import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.nvwsocket.beta.BaseSocketViewModel
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.RewardCollateralResponse
import io.garvotix.exchange.trading.ui.entity.OrderTPSLConfig
import io.garvotix.exchange.trading.ui.entity.ProductFutures
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

class FuturesViewModel : WsFuturesViewModel() {
    /**
     * Product config of the current symbol, set by updateSymbol from the futures product cache; it
     * keeps its old value when the cache has no entry for the new symbol.
     */
    val productFutures = MutableLiveData<ProductFutures?>()

    val changeResult = MutableLiveData<LoadResult<Any>>()
    val orderConfigResult = MutableLiveData<LoadResult<Any>>()
    val positionModeResult = MutableLiveData<LoadResult<Any>>()
    /** The result of switching every position to cross before the multi-asset mode is set. */
    val changeMultiModeResult = MutableLiveData<LoadResult<Any>>()
    val tpslResult = MutableLiveData<LoadResult<Any>>()
    val submitOrderResult = MutableLiveData<LoadResult<Any>>()
    val changeMarginTypeResult = MutableLiveData<LoadResult<Any>>()
    val priceResult = MutableLiveData<LoadResult<Any>>()
    /** A price picked from the order book or the ticker; the order form puts it in its price field. */
    val priceInput = MutableLiveData<String>()
    /** Taps on the order book's position button and on its index price, for the trade screen. */
    val showPosition = MutableLiveData<Any>()
    val orderBookMarkPriceClick = MutableLiveData<Any>()
    /** The result of closing positions (the close-all confirmation). */
    val closeResult = MutableLiveData<LoadResult<Any>>()
    val marginMode = MutableLiveData(FuturesMode.MULTI)
    val tradeType = MutableLiveData(MarketTradeType.AMOUNT)
    /** The reward-margin (collateral) campaigns; a symbol listed here shows the reward dot. */
    val rewardCollateral = MutableLiveData<List<RewardCollateralResponse>?>()
    val tpslConfig = MutableLiveData(OrderTPSLConfig())
    val showRedDotKey = "showRedDotKey"
    /**
     * Starts from the MMKV flag stored under showRedDotKey and is true when nothing has been
     * saved; this class only reads the flag.
     */
    val showRedDot = MutableLiveData(MMKV.defaultMMKV().decodeBool(showRedDotKey, true))
    /**
     * 290 dp converted to pixels once, when the ViewModel is created.
     */
    val heightPx = MutableLiveData(DensityUtils.dpToPx(290f))

    /** The order-input rows of the trade panel (posted when the product's input rules change). */
    val tradeInputConfig = MutableLiveData<List<Any?>?>()

    /** Text for the trigger-price input, e.g. a price picked from the order book. */
    val triggerPriceInput = MutableLiveData<String>()

    /** Margin details of the current position, for the trade panel's summary line. */
    val positionMarginInfo = MutableLiveData<Any?>()

    /** Reloads the pricing data, the positions (copy-trading ones with loadCopyTrade) and the BTC-PERP position mode. */
    fun refreshAll(loadCopyTrade: Boolean) {
        // The pricing response goes straight into pricingData, which getLastPrice reads when no
        // live price has arrived; errors are only printed.
        RetrofitFactory.create(FuturesApi::class.java)
            .getPricingData(true)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe({ pricingData.value = it }, { it.printStackTrace() })
        loadFuturesPosition(loadCopyTrade = loadCopyTrade)
        //获取BTC-PERP模式
        loadBtcPerpData()
    }

    fun loadBtcPerpData() {
        // When logged out, nothing is sent and the earlier mode result stays as it was.
        if (!UserSession.instance.isLoggedIn) {
            return
        }
        // The mode is always fetched for BTC-PERP, whichever symbol is selected, and
        // setPositionMode writes to that same symbol.
        RetrofitFactory.create(FuturesApi::class.java)
            .getPositionMode(UserSession.getAccountGroupId(), "BTC-PERP")
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(FuturesCallback(this, 0))
    }

    fun setPositionMode(model: FuturesMode) {
        // The mode's v value is sent as positionMode; unlike the loader, this call does not check
        // the login state first.
        val params = linkedMapOf<String, Any?>("positionMode" to model.v, "symbol" to "BTC-PERP")
        RetrofitFactory.create(FuturesApi::class.java)
            .setPositionMode(UserSession.getAccountGroupId(), JsonRequestBody.fromMap(params))
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(FuturesCallback(this, 4))
    }

    /**
     * Loads the positions after delay ms into positionResult; loadCopyTrade asks for the
     * copy-trading positions.
     */
    fun loadFuturesPosition(delay: Long = 100L, loadCopyTrade: Boolean = false) {
        if (!UserSession.instance.isLoggedIn) {
            return
        }
        // The positions are marked loading once while still null, before the request runs.
        if (positionResult.value == null) {
            io.flutter.embedding.android.ScreenHelpers.postLoading(positionResult)
        }
        // delay holds back only the response's emission, so the server is called at once and the
        // result reaches the main thread delay ms later; refreshPosition passes 0 so that nothing
        // is held back.
        RetrofitFactory.create(WalletApi::class.java)
            .getFuturesPositions(UserSession.getAccountGroupId(), loadCopyTrade)
            .delay(delay, TimeUnit.MILLISECONDS)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .doOnNext {
                // Runs on the main thread after the scheduler switch, so the product cache gets
                // each response before FuturesCallback does.
                ConfigCacheRegistry.getFuturesProductCache().updatePosition(it)
            }
            .subscribe(FuturesCallback(this, 1))
    }

    fun submitTpsl(
        symbol: String?,
        stopLossTrigger: String?,
        takeProfitTrigger: String?,
        stopLossAction: String?,
        stopLossPrice: String?,
        takeProfitAction: String?,
        takeProfitPrice: String?,
        takeProfitLimitPx: String?,
        positionMode: String?,
        posStopMode: String?,
        partialQty: String?,
        partialID: String?,
        positionId: String?,
        isRalvoVo: Boolean,
        toRalvoVoWithTraderId: String?
    ) {
        // JSONObject.put with a null value removes the key, so every null argument is left out of
        // the request body.
        val body = JSONObject()
        try {
            body.put("symbol", symbol)
            body.put("time", System.currentTimeMillis())  // 毫秒时间戳
            body.put("stopLossTrigger", stopLossTrigger)
            body.put("stopLossAction", stopLossAction)
            body.put("stopLossPrice", stopLossPrice)
            body.put("takeProfitAction", takeProfitAction)
            body.put("takeProfitPrice", takeProfitPrice)
            body.put("takeProfitTrigger", takeProfitTrigger)
            body.put("takeProfitLimitPx", takeProfitLimitPx)
            // Always null, so stopLimitPx never appears in the body.
            body.put("stopLimitPx", null)
            body.put("positionMode", positionMode)
            body.put("positionId", positionId)
            body.put("posStopMode", posStopMode)
            body.put("partialQty", partialQty)
            body.put("partialID", partialID)

            body.put("isRalvoVo", isRalvoVo)
            // isRalvoVo is a non-null Boolean and is always sent; the trader id is added only when
            // one is given.
            toRalvoVoWithTraderId?.let {
                body.put("toRalvoVoWithTraderId", it)
            }

        } catch (e: JSONException) {
            // A JSON failure is only printed, and the request below still goes out with the keys
            // that were set.
            e.printStackTrace()
        }
        // Unlike the loaders, this uses io_main, and the outcome is handed to createObserver with
        // tpslResult.
        RetrofitFactory.create(FuturesApi::class.java)
            .placePositionExitOrder(UserSession.getAccountGroupId(), JsonRequestBody.fromJson(body.toString()))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(createObserver(tpslResult))
    }


    /**
     * The page that asked for the last reload: RalvoVoFragment.TAB_INDEX from the copy page's trader
     * header, which that page's chain clears on the result; else 0.
     */
    var positionTab = 0

    /** Reloads the positions at once; tab names the page that asked for them. */
    fun refreshPosition(loadCopyTrade: Boolean = false, tab: Int = 0) {
        // Set before the load starts, so anything reading the result afterwards can tell which
        // page asked.
        positionTab = tab
        loadFuturesPosition(0L, loadCopyTrade)
    }

    fun updateSymbol(symbol: String) {
        // Reselecting the current symbol returns early, so the socket is not restarted.
        if (symbolData.value == symbol) return
        viewModelScope.launch {
            // The old stream is stopped and the new one subscribed before symbolData changes; the
            // 10 ms suspension comes between the subscription and the switch.
            stopSocket()
            subscribe2(symbol, false)
            delay(10)
            this@FuturesViewModel.symbolData.value = symbol
            ConfigCacheRegistry.getFuturesProductCache().getProductFutures(symbol)?.let {
                productFutures.value = it
            }
            // Clearing lastPrice makes getLastPrice fall back to the pricing data or the market
            // entry until a live price arrives for the new symbol.
            lastPrice.value = null
        }
    }

    /**
     * 获取当前选中的合约。
     * 优先使用ViewModel中更新的值，如果没有，则使用基类中存储的最近交易合约。
     */
    fun getCurrentSymbol(): String {
        return symbolData.value ?: BaseSocketViewModel.getLastSymbol(ExchangeType.FUTURES)
    }

    fun getPosition(): FuturesAllPosition? {
        // Casts the data of positionResult to FuturesAllPosition; returns null while
        // positionResult is unset.
        return if (positionResult.value == null) null else positionResult.value!!.data as FuturesAllPosition?
    }

    fun formatMaxOrderAmount(
        marketTradeType: MarketTradeType?,
        tradingType: TradingType,
        price: Double,
        precision: Int
    ): String {
        // TRADE_MARGIN is first valued like TRADE_VOLUME (size times price) and then divided by
        // the leverage below. Example: a max size of 2 at price 30000 gives 60000, which at
        // leverage 10 shows 6000 with 2 decimals.
        val marketTradeType1 =
            if (marketTradeType == MarketTradeType.TRADE_MARGIN) MarketTradeType.TRADE_VOLUME else marketTradeType
        // AMOUNT keeps the size in base units; every other type multiplies it by price to get a
        // quote value.
        var realMaxAmount = if (marketTradeType1 == MarketTradeType.AMOUNT)
            getMaxOrderSizeFor(getCurrentSymbol(), tradingType, price)
        else
            getMaxOrderSizeFor(getCurrentSymbol(), tradingType, price) * price
        var precision = precision
        if (marketTradeType == MarketTradeType.TRADE_MARGIN) {
            realMaxAmount /= getCurrentLeverage()
            precision = 2
        }

        // A negative, NaN or infinite value is shown as "--" plus the unit; the unit is the base
        // currency only for AMOUNT and USDT for every other type.
        return if (realMaxAmount < 0 || realMaxAmount.isNaN() || realMaxAmount.isInfinite()) {
            "--${if (marketTradeType == MarketTradeType.AMOUNT) baseCurrency else "USDT"}"
        } else {
            DecimalUtil.formatMarginValue(
                realMaxAmount, precision,
                if (marketTradeType == MarketTradeType.AMOUNT) baseCurrency else "USDT"
            )
        }
    }

    fun getCurrentLeverage(): Double {
        // Returns -1.0 when no positions are loaded; otherwise it returns the leverage of the
        // current symbol's contract, read through getSafeDouble.
        return if (getPosition() == null) -1.0 else DecimalUtil.getSafeDouble(
            getPosition()!!.getContracts(
                getCurrentSymbol()
            )?.leverage
        )
    }

    fun getMaxOrderSize(tradingType: TradingType, price: Double): Double {
        return getMaxOrderSizeFor(getCurrentSymbol(), tradingType, price)
    }

    fun getMaxOrderSizeFor(symbol: String, tradingType: TradingType, price: Double): Double {
        // isCross is always false here, so every caller gets the non-cross limit.
        return calcMaxOrderSize(false, symbol, price, tradingType)
    }



/**
 * Resets submitOrderResult to an empty LoadResult before the request. positionId, isRalvoVo and
 * the trader id are added only when they are non-null, while positionMode is put even when null,
 * and the body goes to updateIsolatedMargin.
 */
fun submitOrder(symbol: String, amount: String, positionMode: String?, positionId: String?, isRalvoVo: Boolean?, copyTraderId: String?) {
    this.submitOrderResult.value = LoadResult<Any>()
    val params = linkedMapOf<String, Any?>()
    params["symbol"] = symbol
    params["amount"] = amount
    params["positionMode"] = positionMode

    if (positionId != null) {
        params["positionId"] = positionId
    }
    if (isRalvoVo != null) {
        params["isRalvoVo"] = isRalvoVo
    }
    if (copyTraderId != null) {
        params["toRalvoVoWithTraderId"] = copyTraderId
    }

    RetrofitFactory.create(FuturesApi::class.java)
        .updateIsolatedMargin(
            UserSession.getAccountGroupId(), JsonRequestBody.fromMap(params)
        )
        .compose(RxSchedulersHelper.io_main())
        .subscribe(createObserver(this.submitOrderResult))
}


    fun placeOrder(body: RequestBody?) {
        // changeResult is passed both to serviceWithLoading and to createObserver, and
        // ObsHandHttpResult runs after the switch to the main thread.
        androidx.room.AppHelpers.serviceWithLoading(changeResult, FuturesApi::class.java)
            .placeOrder(UserSession.getAccountGroupId(), body)
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(createObserver(changeResult))
    }

    /**
     * Starts as "0.00"; calculateSellMaxAmount parses it as the price for the sell maximum instead
     * of taking a price argument.
     */
    var defaultPrice: String = "0.00"
    override fun calculateOrderAmount(
        tradingOrderType: TradingOrderType,
        price: Double,
        ratio: Float
    ): Double {
        // Always measured on the buy side, whatever the order type. ratio scales the result, e.g.
        // a max of 4 at ratio 0.25 gives 1.
        val maxOrderSize = getMaxOrderSize(TradingType.BUY, price)
        return maxOrderSize * ratio
    }

    override fun calculateMaxAmount(
        tradingOrderType: TradingOrderType,
        price: Double,
        ratio: Float
    ): Double {
        val maxOrderSize = getMaxOrderSize(tradingType.value!!, price)
        return maxOrderSize * 100f
    }

    override fun calculateSellMaxAmount(
        tradingOrderType: TradingOrderType,
        ratio: Float
    ): Double {
        val sellMax = getMaxOrderSize(TradingType.SELL, DecimalUtil.getSafeDouble(defaultPrice))
        return sellMax * ratio
    }

    override fun calculateBuyMaxAmount(price: Double, ratio: Float): Double {
        // 使用合约的买入最大可买公式
        val buyMax = getMaxOrderSize(TradingType.BUY, price)
        return buyMax * ratio
    }

    override fun resetOrderForm() {
    }

    /**
     * The best price of the book on the side an order of this direction takes: the lowest ask for
     * a buy, the highest bid for a sell, of the levels that hold a price; 0 while there is none.
     */
    fun best(isBuy: Boolean): Double {
        // When the list is missing, the result is 0 at once; levels priced 0 or less are dropped
        // so that empty rows cannot win. Example: asks 101, 0 and 100 give 100 for a buy.
        val rows = (if (isBuy) askList.value else bidList.value) ?: return 0.0
        val prices = rows.map { it.price }.filter { it > 0 }
        return (if (isBuy) prices.minOrNull() else prices.maxOrNull()) ?: 0.0
    }

    /** The price a market order is valued at: the best price on its side, else the last price. */
    fun getMarketPrice(isBuy: Boolean): Double {
        val best = best(isBuy)
        // With an empty side, the order is valued at getLastPrice, which is "0" when no price
        // source has one, so the result is then 0.
        return if (best > 0) best else DecimalUtil.getSafeDouble(getLastPrice())
    }

    fun getMarkPrice(tradingType: TradingType, symbol: String): Double {
        return if (symbol == getCurrentSymbol()) {
            // For the current symbol, the best price on the order's side, else the last price.
            getMarketPrice(tradingType.isBuy)
        } else {
            // Other symbols take the USDT market entry's c value first, then the markPrice of the
            // position's contract.
            val entity = MarketAllViewModel.getUsdtEntity(symbol)
            val priceStr = entity?.c ?: getPosition()?.getContracts(symbol)?.markPrice
            priceStr!!.toDouble()
        }
    }

    fun getLeverageText(): String {
        // Logged-in users see the leverage of their position's contract, and logged-out users see
        // the configured leverage for the selected or last symbol; if either is missing, the text
        // is "--X".
        val leverage = if (UserSession.instance.isLoggedIn) {

            getPosition()?.getContracts(getCurrentSymbol())?.leverage
        } else {
            androidx.room.AppHelpers.getFuturesConfig().getLeverage(
                symbolData.value ?: BaseSocketViewModel.getLastSymbol(ExchangeType.FUTURES)
            )
        }
        return "${leverage ?: "--"}X"
    }

/**
 * 计算最大可下单数量，需要预留手续费时按手续费预留比例折算。
 *
 * @param isCross 是否全仓模式
 * @param symbol 交易对
 * @param price 价格
 * @param tradingType 交易方向 (BUY/SELL)
 */
fun calcMaxOrderSize(
    isCross: Boolean,
    symbol: String,
    price: Double,
    tradingType: TradingType
): Double {
    // 1. 检查持仓和产品参数是否存在。
    val position = getPosition() ?: return 0.0

    val productFutures = androidx.room.AppHelpers.getProductFutures(symbol)
    // Stays 0 when the product config is missing, so the form then offers no size.
    var calTotalSize = 0.0

    // 只有在用户持仓和产品配置存在时才进行计算
    if (getPosition() != null && productFutures != null) {

        // 考虑手续费
        if (tradingType.isBuy) {
            // The side decides which isNeedCommission flag applies; when it is set, the limit is
            // divided by 1 + commissionReserveRate so that the order plus its reserved fee fits.
            // Example: a limit of 10.1 at rate 0.01 gives 10.1 / 1.01 = 10.
            calTotalSize = position.getMaxOrderSize(isCross, symbol, price, TradingType.BUY)
            if (productFutures.isNeedCommission(true)) {
                val rate = DecimalUtil.getSafeDouble(productFutures.commissionReserveRate)
                calTotalSize /= 1.0 + rate
            }
        } else {
            calTotalSize = position.getMaxOrderSize(isCross, symbol, price, TradingType.SELL)
            if (productFutures.isNeedCommission(false)) {
                val rate = DecimalUtil.getSafeDouble(productFutures.commissionReserveRate)
                calTotalSize /= 1.0 + rate
            }
        }
    }
    return calTotalSize
}

fun getLastPrice(): String {
    // 优先返回实时价格
    var price = lastPrice.value
    if (price == null) {
        // 其次，尝试从全量定价数据中获取
        price = pricingData.value?.getFuturesPricing(symbolData.value)?.lastPrice
    }
    // 如果都没有，使用行情数据，最后默认为 "0"
    return price ?: MarketAllViewModel.getEntity(symbolData.value)?.c ?: "0"
}

/**
 * 计算可平仓位数量
 */
fun getClosableAmount(
    marketTradeType: MarketTradeType?,
    tradingType: TradingType,
    price: Double,
    lastPrice: Double
): Double {
    // The position size is signed: positive for long, negative for short, and "0" when there are
    // no positions.
    var realPosition = (getPosition()?.getPosition(getCurrentSymbol()) ?: "0").toDouble()
    var amount = 0.0
    // Only an order against the held side closes anything: a sell on a long or a buy on a short;
    // every other case returns 0.
    if (realPosition > 0 && !tradingType.isBuy || realPosition < 0 && tradingType.isBuy) {
        // 平当前持有的仓位
        val maxAmount = calcMaxOrderSize(false, getCurrentSymbol(), lastPrice, tradingType)
        // Capped by the maximum order size at lastPrice. Example: a short of -3 with a buy max of
        // 2 gives 2, which in a non-AMOUNT type at price 50 becomes 100.
        amount = min(abs(realPosition), maxAmount)
    }
    return if (marketTradeType != MarketTradeType.AMOUNT) amount * price else amount
}

fun calcRequiredMargin(
    position: Contracts?,
    price: Double,
    amount: Double,
    tradingType: TradingType
): Double {
    // -1.0 marks a missing contract, not a margin amount.
    if (position == null) {
        return -1.0
    }
    val position1 = DecimalUtil.getSafeDouble(position.position)
    // 持仓方向：多为1，空为-1，无仓位为0
    val positionSide = if (position1 < 0) -1 else if (position1 > 0) 1 else 0
    val orderSide = if (tradingType.isBuy) 1 else -1
    // Open order notional on each side, with the position's notional counted twice against its own
    // side, gives the volume that the order can take without new margin.
    val sellOpenOrderNotional = DecimalUtil.getSafeDouble(position.sellOpenOrderNotional)
    val buyOpenOrderNotional = DecimalUtil.getSafeDouble(position.buyOpenOrderNotional)
    // 不需要额外保证金即可下单的数量
    val currentVol = max(
        0.0,
        (sellOpenOrderNotional - buyOpenOrderNotional - position.contractPositionNotional * (positionSide * 2)) * orderSide / price
    )
    // Example: long 1 (side 1), notional 100, no open orders, selling at 50: (0 - 0 - 100*2) * -1
    // / 50 = 4, so any amount up to 4 needs 0.
    if (amount <= currentVol) {
        return 0.0
    }
    val nowNeedMargin = amount - currentVol
    // The remainder is priced and divided by the leverage parsed as an integer: in the example, an
    // amount of 6 leaves 2, and 2 * 50 / 10 = 10 at leverage 10.
    return nowNeedMargin * price / Integer.parseInt(position.leverage)
}

}
