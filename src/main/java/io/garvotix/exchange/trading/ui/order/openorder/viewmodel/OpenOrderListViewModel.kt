/*
 * Holds the open-order list for the order screens and keeps it in step with REST loads, socket
 * pushes, trailing-stop updates and cancel requests. Each list change in this class goes through
 * postOrderList, which publishes a sorted copy to orderListLiveData on the view-model scope and at
 * once replaces cachedOrders with the unsorted list. Socket messages are merged on a
 * single-parallelism dispatcher against cachedOrders, not against the LiveData value, so a merge
 * sees the previous merge even before its sorted post has run. Cancel calls put an empty
 * LoadResult into requestStateLiveData before the request and hand the result to createObserver.
 * getRemainingQty reads the last published list.
 */
package io.garvotix.exchange.trading.ui.order.openorder.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import app.http.RetrofitFactory

import app.api.TradeApi

import app.analytics.AnalyticsTracker

import app.loadstate.LoadResult

import app.auth.session.UserSession

import app.datetime.JsonUtils
import app.datetime.JsonRequestBody

import com.ascendex.exchange.R

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.kline.entity.DeleteAllOrderRequest
import io.garvotix.exchange.kline.entity.DeleteAnOrderRequest
import io.garvotix.exchange.kline.entity.NowMyOrder
import io.garvotix.exchange.kline.entity.NowMyOrder.DataBean
import io.garvotix.exchange.kline.entity.OrderNewSocket
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingOrderState
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.TrailingStopPrice
import io.garvotix.exchange.trading.ui.order.util.ReasonTranslator
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.library.core.language.LanguageUtil

import margin.socket.OrderListObserver

import toast.ToastUtils

import android.text.TextUtils

import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OpenOrderListViewModel : AutoDisposViewModel() {
    val orderListLiveData = MutableLiveData<LoadResult<List<DataBean>>>()
    val orderCountLiveData = MutableLiveData(0)
    val requestStateLiveData = MutableLiveData<LoadResult<List<DataBean>>>()
    /**
     * Unsorted copy of the last list given to postOrderList. Both reads and writes here are inside
     * synchronized(cachedOrders), because postOrderList can run on the socket dispatcher thread
     * while other calls come from other threads.
     */
    val cachedOrders = ArrayList<DataBean>()

    // Socket order messages are merged one at a time in the order they came, so each merge starts
    // from the list the one before it left (two cancels in a row both leave the list).
    private val wsOrderDispatcher = Dispatchers.IO.limitedParallelism(1)

    /** The names the order-list fragments use for the live data above. */
    val loadResult get() = orderListLiveData
    val openOrders get() = orderListLiveData
    val orderCount get() = orderCountLiveData
    val cancelResult get() = requestStateLiveData

    /**
     * Replaces the whole list through postOrderList, so the cache used by socket merges matches
     * the new list.
     */
    fun setOrders(list: List<DataBean>) = postOrderList(list)
    
    fun cancelAllOrders(exchangeType: ExchangeType, symbol: String?) {
        // The click is logged before the login check, so it is recorded even when the call returns
        // without sending a request.
        AnalyticsTracker.logEventWithBundle(
            io.flutter.embedding.android.ScreenHelpers.bundleWith(
                "category",
                exchangeType.getName()
            ), "全部撤销按钮点击"
        )
        if (!UserSession.instance.isLoggedIn) {
            return
        }
        // The value is set directly, so this must be called on the main thread. A logged-out user
        // gets no state change at all.
        requestStateLiveData.value = LoadResult()
        val request = DeleteAllOrderRequest()
        // A null symbol is passed through unchanged. Gson omits null fields by default, so the
        // body then carries no symbol.
        request.symbol = symbol
        val json = Gson().toJson(request)
        val service = RetrofitFactory.createService<TradeApi>(
            TradeApi::class.java
        )
        service.cancelAllOrdersByType(
            UserSession.getAccountGroupId(),
            exchangeType.getName(),
            JsonRequestBody.jsonBody(json)
        )
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(createObserver(requestStateLiveData))
    }

    fun cancelOrder(coid: String?, origCoid: String?, symbol: String?, exchangeType: ExchangeType) {
        if (!UserSession.instance.isLoggedIn) {
            return
        }
        // Without an origCoid nothing is sent and requestStateLiveData keeps its old value, so the
        // caller gets no result.
        if (origCoid.isNullOrEmpty()) {
            return
        }
        requestStateLiveData.value = LoadResult()
        val request = DeleteAnOrderRequest()
        request.setCoid(coid)
        request.origCoid = origCoid
        request.symbol = symbol
        // The time is the wall-clock millis when the request is built, and orderId reuses
        // origCoid.
        request.time = System.currentTimeMillis()
        request.orderId = origCoid
        val json = JsonUtils.toJson2(request)
        RetrofitFactory.createService(
            TradeApi::class.java
        ).cancelOrderByType(
            UserSession.getAccountGroupId(), exchangeType.getName(), JsonRequestBody.jsonBody(
                json
            )
        )
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(createObserver(requestStateLiveData))
    }

    /**
     * Sums the unfilled quantity of reduce-only orders. Hedge contracts count closing orders with
     * the same symbol, a normal state, not TP/SL and ReduceOnly. Otherwise only multi contracts
     * count, and only orders with the same positionId, a normal state, not TP/SL, multi and
     * ReduceOnly. Any other contract, or no loaded list, returns 0.0.
     */
    fun getRemainingQty(contracts: Contracts): Double {
        val localOrderList: MutableList<DataBean?> = ArrayList()
        // Reads the last published sorted list, not cachedOrders. Orders merged from a socket
        // message whose post has not run yet are therefore not counted.
        orderListLiveData.value?.let { result ->
            val currentOrders = result.data
            val localOrders: MutableList<DataBean> = ArrayList()
            currentOrders?.forEach { item ->
                if (contracts.isHedge) {
                    if (item.symbol == contracts.symbol && TradingOrderState.isNormalState(item.status) && !item.isTPOrSL()) {
                        // Hedge mode matches by symbol only and does not check positionId.
                        if (item.isClose() &&
                            item.execInst.contains("ReduceOnly")
                        ) {
                            localOrders.add(item)
                        }
                    }
                } else {
                    // A contract that is neither hedge nor multi adds nothing, so the sum stays
                    // 0.0.
                    if (contracts.isMulti) {
                        if (item.getPositionId() == contracts.positionId && TradingOrderState.isNormalState(item.status) && !item.isTPOrSL()) {
                            if (item.isMulti()) {
                                if (item.execInst.contains("ReduceOnly")
                                ) {
                                    localOrders.add(item)
                                }
                            }
                        }
                    }
                }
            }
            localOrderList.addAll(localOrders)
        }
        var qty = 0.0
        for (dataBean in localOrderList) {
            // Each order adds orderQty minus cumFilledQty. The difference is exact in BigDecimal
            // but summed as a double: orders of 10 with 3 filled and 5 with 5 filled give 7.0 +
            // 0.0 = 7.0.
            qty += BigDecimal(dataBean!!.orderQty).subtract(BigDecimal(dataBean.cumFilledQty))
                .toDouble()
        }
        return qty
    }

    @Synchronized
    fun handWsOrderData(socketData: OrderNewSocket) {
        synchronized(orderListLiveData) {
            // The locks cover only queuing the coroutine. The merge itself runs later on
            // wsOrderDispatcher.
            viewModelScope.launch(wsOrderDispatcher) {
                val receivedOrder: DataBean = NowMyOrder.transOrderEntity(socketData)
                // A rejected order only raises a toast on the main thread. The list and the cache
                // are left untouched.
                if (TradingOrderState.isRejected(receivedOrder.status)) {
                    withContext(Dispatchers.Main) {
                        val errorCode = receivedOrder.errorCode
                        val errorMsg: String
                        if (TextUtils.equals(
                                errorCode,
                                "NoShortLockedAsset"
                            )
                        ) {
                            errorMsg = BMApplication.getInstance().resources
                                .getString(R.string.app_trading_socket_error_NoShortLockedAsset)
                        } else if (TextUtils.equals(
                                errorCode,
                                "NotMarketable"
                            )
                        ) {
                            // NotMarketable picks one of four texts, chosen by whether the symbol
                            // is margin-tradable and by whether the side is Buy (any case) or
                            // anything else.
                            errorMsg =
                                if (androidx.room.AppHelpers.getSpotConfig().isMarginTradable(receivedOrder.symbol)) {
                                    BMApplication.getInstance().resources.getString(
                                        if (receivedOrder.side.equals("Buy", ignoreCase = true)) R.string.app_trade_stop_high_current_price else R.string.app_trade_stop_low_current_price
                                    )
                                } else {
                                    BMApplication.getInstance().resources.getString(
                                        if (receivedOrder.side.equals("Buy", ignoreCase = true)) R.string.app_trade_stop_high_market_price else R.string.app_trade_stop_low_market_price
                                    )
                                }
                        } else {
                            // Any other code, null included, shows the generic rejected text, then
                            // a colon, then ReasonTranslator's text for the current locale.
                            errorMsg =
                                BMApplication.getInstance().resources
                                    .getString(R.string.app_trade_order_Rejected) + ":" + ReasonTranslator.translate(
                                    errorCode,
                                    LanguageUtil.getCurrentLocale()
                                )
                        }
                        ToastUtils.showShort(errorMsg)
                    }
                    return@launch
                }
                val localOrderList = mutableListOf<DataBean>()
                // Works on a copy of the cache taken under its lock, so cachedOrders only changes
                // through postOrderList.
                synchronized(cachedOrders) { localOrderList.addAll(cachedOrders) }
                val newOrder: Boolean = TradingOrderState.isNormalState(receivedOrder.status)
                // Orders match only when both orderIds are non-empty. An order without an id is
                // never found and, if its status is normal, is added as new.
                val snapshotOrder = localOrderList.firstOrNull { oldItem ->
                    if (!oldItem.orderId.isNullOrEmpty() &&
                        !receivedOrder.orderId.isNullOrEmpty()
                    ) {
                        return@firstOrNull oldItem.orderId == receivedOrder.orderId
                    }
                    return@firstOrNull false
                }
                if (snapshotOrder != null) {
                    // A Filled status, or any status that is not normal, removes every cached
                    // entry with that orderId.
                    if (receivedOrder.status.equals(
                            "Filled",
                            ignoreCase = true
                        ) || !newOrder
                    ) {
                        localOrderList.removeAll { item: DataBean ->
                            if (!item.orderId.isNullOrEmpty() && !receivedOrder.orderId.isNullOrEmpty()) {
                                return@removeAll item.orderId == receivedOrder.orderId
                            }
                            false
                        }
                    } else {
                        // Only a newer seqNum replaces the entry. With cached 5, a received 6
                        // gives 1 and a replace, while a received 5 or 4 gives 0 or -1 and the
                        // message is dropped.
                        if (receivedOrder.seqNum - snapshotOrder.seqNum > 0) {
                            val index = localOrderList.indexOf(snapshotOrder)
                            if (index >= 0) {
                                localOrderList[index] = receivedOrder
                            }
                        }
                    }
                } else {
                    // An unknown order in a state that is not normal is dropped, yet the unchanged
                    // list is still posted below.
                    if (newOrder) {
                        // New orders go to index 0, though postOrderList re-sorts the published
                        // list with LastExecTimeComparator.
                        localOrderList.add(0, receivedOrder)
                    }
                }
                postOrderList(localOrderList)
            }
        }
    }

    fun updateStopPrice(price: TrailingStopPrice) {
        val currentOrders = orderListLiveData.value?.data
        if (currentOrders.isNullOrEmpty()) {
            return
        }
        // findLast picks the last match if the same orderId appears more than once. A missing or
        // empty id on either side never matches.
        val targetOrder = currentOrders.findLast { item ->
            if (!item.orderId.isNullOrEmpty() && !price.orderId.isNullOrEmpty()) {
                return@findLast item.orderId == price.orderId
            }
            false
        }
        if (targetOrder != null) {
            // The stop price is written into the DataBean object itself, which the cache list
            // shares, so the change shows both there and in the LiveData list.
            targetOrder.stopPrice = price.sp
            // 这里需要再次提交列表，触发LiveData更新
            postOrderList(currentOrders)
        }
    }

    fun postOrderList(list: List<DataBean>) {
        // viewModelScope runs on the main dispatcher. From the socket thread the sorted list is
        // therefore set later while the cache below is replaced at once. A caller already on the
        // main thread gets both immediately.
        viewModelScope.launch {
            list.sortedWith(LastExecTimeComparator()).let { sortedList ->
                orderListLiveData.value = LoadResult(sortedList)
            }
        }
        // The cache keeps the list in the caller's order, not the sorted order.
        synchronized(cachedOrders) {
            cachedOrders.clear()
            cachedOrders.addAll(list)
        }
    }

    fun loadOrders(exchangeType: ExchangeType, isTrigger: Boolean) {
        if (!UserSession.instance.isLoggedIn) {
            return
        }
        // Because the value is set directly, loadOrders must be called on the main thread. The
        // empty LoadResult is published before the request starts.
        orderListLiveData.value = LoadResult()
        val name = exchangeType.getName()
        val observer = OrderListObserver(this, 1)
        // FUTURES and LEAD_ORDER share the futures endpoint, which takes isTrigger. Every other
        // type is queried by its name and ignores isTrigger.
        if (exchangeType == ExchangeType.FUTURES || exchangeType == ExchangeType.LEAD_ORDER) {
            RetrofitFactory.createService(TradeApi::class.java)
                .getOpenFuturesOrders(UserSession.getAccountGroupId(), isTrigger)
                .compose(RxSchedulersHelper.io())
                .subscribe(observer)
        } else {
            RetrofitFactory.createService(TradeApi::class.java)
                .getOpenOrders(UserSession.getAccountGroupId(), name)
                .compose(RxSchedulersHelper.io())
                .subscribe(observer)
        }
    }
}
