package io.garvotix.exchange.trading.ralvovo.viewmodel

import androidx.fragment.app.d_2
import androidx.lifecycle.MutableLiveData
import androidx.room.b_2
import app.api.RalvoVoApi
import app.api.WalletApi
import app.auth.session.UserSession
import app.http.RetrofitFactory
import app.loadstate.FlagResult
import app.loadstate.LoadResult
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderEntity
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

    val pendingState = MutableLiveData<Any>()
    val traderDetailState = MutableLiveData<Any>()
    val followerStatusState = MutableLiveData<Any>()
    val groupTraderState = MutableLiveData<Any>()
    val traderListState = MutableLiveData<Any>()
    val followResult = MutableLiveData<Any>()

    val profitState = MutableLiveData<Any>()
    val followerOrders = MutableLiveData<Any>()
    val followerOrdersByTrader = MutableLiveData<Any>()
    val positionState = MutableLiveData<Any>()
    val positionRiskState = MutableLiveData<Any>()
    val assetState = MutableLiveData<Any>()
    val historyState = MutableLiveData<Any>()
    val settingsState = MutableLiveData<Any>()
    val rankingState = MutableLiveData<Any>()
    val summaryState = MutableLiveData<Any>()

    fun loadPositionRisk() {
        b_2.j(positionRiskState, RalvoVoApi::class.java).getFollowerInfo()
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
        val followerPos = b_2.j(followerOrders, RalvoVoApi::class.java)
            .getFollowerPositions(UserSession.getGroupId())
            .compose(RxSchedulersHelper.ObsResultWithMain()).singleOrError()

        // This uses the same group id as the follower positions, so both lists describe one
        // account.
        val allPos = RetrofitFactory.createService(WalletApi::class.java)
            .getFuturesPositions(UserSession.getGroupId(), true)
            .compose(RxSchedulersHelper.ObsResultWithMain()).singleOrError()

        // Fill in liquidation price, leverage and open time from the matching futures position
        Single.zip(followerPos, allPos, d_2({ orders: MutableList<TraderOrderEntity>, allPosResult: FuturesAllPosition ->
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
                CallbackConsumer<List<TraderOrderEntity>>(1) { orders ->
                    followerOrders.value = LoadResult(orders)
                },
                CallbackConsumer<Throwable>(2) {
                    // Observers always get a list, even on failure, so they never need a null
                    // check.
                    followerOrders.value = LoadResult(DataStatus.ERROR, emptyList<TraderOrderEntity>())
                }
            )
    }

    fun getFollowerOrderByTrader(accountGroup: String) {
        val positionData = b_2.j(followerOrdersByTrader, RalvoVoApi::class.java)
            .getFollowerPositionData(UserSession.getGroupId(), accountGroup)
            .compose(RxSchedulersHelper.ObsResultWithMain()).singleOrError()

        val allPos = RetrofitFactory.createService(WalletApi::class.java)
            .getFuturesPositions(UserSession.getGroupId(), true)
            .compose(RxSchedulersHelper.ObsResultWithMain()).singleOrError()

        // Fill in open time from the matching futures position
        Single.zip(positionData, allPos, d_2({ orders: MutableList<TraderOrderEntity>, allPosResult: FuturesAllPosition ->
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
                CallbackConsumer<List<TraderOrderEntity>>(3) { orders ->
                    followerOrdersByTrader.value = LoadResult(orders)
                },
                CallbackConsumer<Throwable>(4) {
                    followerOrdersByTrader.value = LoadResult(DataStatus.ERROR, emptyList<TraderOrderEntity>())
                }
            )
    }
}
