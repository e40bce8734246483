package io.garvotix.exchange.trading.ralvovo.viewmodel

import androidx.fragment.app.BiFunctionAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.AppHelpers
import app.api.RalvoVoApi
import app.api.WalletApi
import app.auth.session.UserSession
import app.datetime.JsonRequestBody
import app.datetime.JsonUtils
import app.http.RetrofitFactory
import app.loadstate.FlagResult
import app.loadstate.LoadResult
import io.garvotix.exchange.base.entity.FQPage
import io.garvotix.exchange.base.entity.RhPageResult
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus
import io.garvotix.exchange.trading.ralvovo.entity.FollowerFollowInfoEntity
import io.garvotix.exchange.trading.ralvovo.entity.FollowerInfoEntity
import io.garvotix.exchange.trading.ralvovo.entity.FollowerMyTraderEntity
import io.garvotix.exchange.trading.ralvovo.entity.HistoryFollowerOrderEntity
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfoDetail
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderEntity
import io.garvotix.exchange.trading.ralvovo.trader.setting.FollowerOrderSettingActivity
import io.garvotix.exchange.trading.ralvovo.trader.profit.CallbackConsumer
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Each request posts its result to its own LiveData. The fields are typed Any, so observers must
 * check the runtime type of what arrives.
 */
class RalvoVoViewModel : AutoDisposViewModel() {

    val pendingState = MutableLiveData<LoadResult<FollowerFollowInfoEntity>>()
    val traderDetailState = MutableLiveData<LoadResult<*>>()
    val followerStatusState = MutableLiveData<LoadResult<*>>()
    val groupTraderState = MutableLiveData<FlagResult<FQPage<HistoryFollowerOrderEntity>>>()
    val traderListState = MutableLiveData<FlagResult<*>>()
    val followResult = MutableLiveData<FlagResult<RhPageResult<FollowerMyTraderEntity>>>()

    val profitState = MutableLiveData<FlagResult<*>>()
    val followerOrders = MutableLiveData<LoadResult<List<TraderOrderEntity>>>()
    val followerOrdersByTrader = MutableLiveData<LoadResult<List<TraderOrderEntity>>>()
    val positionState = MutableLiveData<FlagResult<*>>()
    val positionRiskState = MutableLiveData<LoadResult<FollowerInfoEntity>>()
    val assetState = MutableLiveData<Int>()
    /** Follow settings being edited on the order settings screen; null until loaded. */
    val historyState = MutableLiveData<FollowerOrderSettingActivity.FollowSettingParams>()
    /** Result of submitting the follow settings. */
    val followState = MutableLiveData<LoadResult<Any>>()
    /** The follower's current settings for one trader. */
    val followInfoState = MutableLiveData<LoadResult<FollowerFollowInfoEntity?>>()
    /** Profile of the trader being followed. */
    val traderInfoState = MutableLiveData<LoadResult<TraderInfoDetail?>>()
    /** Result of turning off the copying of the trader's open positions. */
    val entryMomentState = MutableLiveData<LoadResult<Any?>>()
    val settingsState = MutableLiveData<LoadResult<*>>()
    val rankingState = MutableLiveData<LoadResult<*>>()
    val summaryState = MutableLiveData<String>()

    /** Loads the follower's settings for traderId into followInfoState. */
    fun loadFollowInfo(traderId: String) {
        followInfoState.value = LoadResult()
        RetrofitFactory.createService(RalvoVoApi::class.java).getFollowInfo(traderId)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(followInfoState))
    }

    /** Loads the trader's profile into traderInfoState. */
    fun loadTraderInfo(traderId: String) {
        traderInfoState.value = LoadResult()
        RetrofitFactory.createService(RalvoVoApi::class.java).getTraderInfo(traderId)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(traderInfoState))
    }

    /**
     * Asks the server whether copying of open positions may be turned off for traderId; the answer
     * lands in entryMomentState.
     */
    fun closeEntryMoment(traderId: String) {
        val body = HashMap<String, String>()
        body["traderId"] = traderId
        RetrofitFactory.createService(RalvoVoApi::class.java)
            .validateCloseEntryMoment(JsonRequestBody.createRequestBody(body))
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(entryMomentState))
    }

    fun loadPositionRisk() {
        AppHelpers.serviceWithLoading(positionRiskState, RalvoVoApi::class.java).getFollowerInfo()
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(positionRiskState))
    }

    fun followTrader(traderId: String) {
        // The flag is posted before the request is made, so observers see it ahead of the result
        // that arrives on the same LiveData.
        followResult.value = FlagResult(true)
        RetrofitFactory.createService(RalvoVoApi::class.java).getFollowerTraderList(traderId)
            .compose(RxSchedulersHelper.ObsRhResultWithMain())
            .subscribe(createRhObserver(true, followResult))
    }

    fun getFollowerOrder() {
        // singleOrError fails if the stream completes with no item or emits more than one. Either
        // failure ends the zip below in the error branch.
        val followerPos = AppHelpers.serviceWithLoading(followerOrders, RalvoVoApi::class.java)
            .getFollowerPositions(UserSession.getAccountGroupId())
            .compose(RxSchedulersHelper.ObsResultWithMain()).singleOrError()

        // This uses the same group id as the follower positions, so both lists describe one
        // account.
        val allPos = RetrofitFactory.createService(WalletApi::class.java)
            .getFuturesPositions(UserSession.getAccountGroupId(), true)
            .compose(RxSchedulersHelper.ObsResultWithMain()).singleOrError()

        // Fill in liquidation price, leverage and open time from the matching futures position
        Single.zip(followerPos, allPos, BiFunctionAdapter({ orders: MutableList<TraderOrderEntity>, allPosResult: FuturesAllPosition ->
            for (order in orders) {
                // The estimated liquidation price is looked up by symbol. It is set on every
                // order, even one with no matching contract.
                order.estLiqPx = allPosResult.getEstPrice(order.symbol)
                // A contract matches only with the same positionId and a leverage that reads above
                // zero. The first such contract wins.
                val matched = allPosResult.contracts.firstOrNull {
                    it.positionId == order.positionId && DecimalUtil.getSafeDouble(it.ctLeverage) > 0
                }
                matched?.let {
                    // A null leverage on the contract leaves the order's own leverage in place.
                    it.ctLeverage?.let { lv -> order.leverage = lv }
                    order.openTime = it.createAt
                }
            }
            orders
        }, 5)).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallbackConsumer(1) { orders ->
                    followerOrders.value = LoadResult(orders as List<TraderOrderEntity>)
                },
                CallbackConsumer(2) {
                    // Observers always get a list, even on failure, so they never need a null
                    // check.
                    followerOrders.value = LoadResult(DataStatus.ERROR, emptyList<TraderOrderEntity>())
                }
            )
    }

    fun getFollowerOrderByTrader(accountGroup: String) {
        val positionData = AppHelpers.serviceWithLoading(followerOrdersByTrader, RalvoVoApi::class.java)
            .getFollowerPositionData(UserSession.getAccountGroupId(), accountGroup)
            .compose(RxSchedulersHelper.ObsResultWithMain()).singleOrError()

        val allPos = RetrofitFactory.createService(WalletApi::class.java)
            .getFuturesPositions(UserSession.getAccountGroupId(), true)
            .compose(RxSchedulersHelper.ObsResultWithMain()).singleOrError()

        // Fill in open time from the matching futures position
        Single.zip(positionData, allPos, BiFunctionAdapter({ orders: MutableList<TraderOrderEntity>, allPosResult: FuturesAllPosition ->
            for (order in orders) {
                // Same matching rule as getFollowerOrder. Here only the open time is copied, not
                // leverage or liquidation price.
                val matched = allPosResult.contracts.firstOrNull {
                    it.positionId == order.positionId && DecimalUtil.getSafeDouble(it.ctLeverage) > 0
                }
                matched?.let {
                    order.openTime = it.createAt
                }
            }
            orders
        }, 6)).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallbackConsumer(3) { orders ->
                    followerOrdersByTrader.value = LoadResult(orders as List<TraderOrderEntity>)
                },
                CallbackConsumer(4) {
                    followerOrdersByTrader.value = LoadResult(DataStatus.ERROR, emptyList<TraderOrderEntity>())
                }
            )
    }

    /**
     * Moves amount USDT from the cash account into the copy account kept for traderId. The result
     * lands in rankingState.
     */
    fun followTraderAddBalance(traderId: String?, amount: String) {
        rankingState.value = LoadResult<Any>()
        RetrofitFactory.createService(WalletApi::class.java)
            .depositFutures(UserSession.getAccountGroupId(), copyTransferBody(traderId, amount))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(createObserver(rankingState))
    }

    /**
     * Moves amount USDT from the copy account kept for traderId back to the cash account; the
     * result lands in rankingState on the main thread. It may be called off the main thread, so no
     * loading state is set here: the caller shows its own.
     */
    fun followTraderRemoveBalance(traderId: String?, amount: String) {
        RetrofitFactory.createService(WalletApi::class.java)
            .transferFuturesWithdraw(UserSession.getAccountGroupId(), copyTransferBody(traderId, amount))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(createObserver(rankingState))
    }

    /** Body of a copy-account transfer: the USDT amount, the cash account and the trader. */
    private fun copyTransferBody(traderId: String?, amount: String): okhttp3.RequestBody {
        val map = HashMap<String, String>()
        map["asset"] = "USDT"
        map["amount"] = amount
        map["targetAccount"] = "CASH"
        traderId?.let { map["toRalvoVoWithTraderId"] = it }
        return JsonRequestBody.create(JsonUtils.toJson(map))
    }

    /**
     * Stops following traderId. The result goes to a LiveData made for this request alone, so each
     * call is observed on its own.
     */
    fun stopFollowerAll(traderId: String?): LiveData<LoadResult<Any>> {
        val result = MutableLiveData<LoadResult<Any>>(LoadResult())
        val body = HashMap<String, String>()
        traderId?.let { body["traderId"] = it }
        RetrofitFactory.createService(RalvoVoApi::class.java)
            .unfollowTrader(JsonRequestBody.createRequestBody(body))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(createObserver(result))
        return result
    }
}
