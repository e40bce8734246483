/*
 * Holds the LiveData that order-history screens observe and issues the requests that fill them,
 * each subscribed with an OrderHistoryCallback whose kind picks the target LiveData.
 * fetchCurrentOrders requests financial record types into listLiveData through kind 3.
 * queryOrderHistory builds a query map and posts a fresh LoadResult to ordersLiveData. It then
 * requests either current futures orders (kind 5) or futures or margin history (kind 6); both land
 * in ordersLiveData.
 */
package io.garvotix.exchange.trading.ui.order.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.TradeApi
import app.auth.session.UserSession
import app.http.RetrofitFactory
import app.loadstate.LoadResult
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.kline.entity.FutureOrderHistoryPage
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelperFunction
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.Observable

class OrderHistoryListViewModel : AutoDisposViewModel() {

    var currentPage = 0

    val ordersLiveData = MutableLiveData<LoadResult<*>>()

    @JvmField val errorLiveData = MutableLiveData<LoadResult<*>>()

    val tPageLiveData = MutableLiveData<LoadResult<*>>()

    val spotPageLiveData = MutableLiveData<LoadResult<*>>()

    val listLiveData = MutableLiveData<LoadResult<*>>()

    val futurePageLiveData = MutableLiveData<LoadResult<*>>()

    fun fetchCurrentOrders() {
        RetrofitFactory.createService(TradeApi::class.java)
            .getFinancialRecordTypes(UserSession.getAccountGroupId())
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(OrderHistoryCallback(this, 3))
    }

    fun queryOrderHistory(
        symbol: String?,
        category: String?,
        status: String?,
        duration: Long,
        page: Int,
        pageSize: Int? = null,
        endTime: Long? = null,
        isRalvoVo: Boolean? = null,
    ) {
        // Without a logged-in user nothing is requested or posted, so observers keep their
        // previous value.
        if (!UserSession.instance.isLoggedIn) return
        val params = mutableMapOf<String, Any?>()

        // Null and empty strings are both left out of the map rather than sent as blank
        // parameters.
        symbol?.let {
            if (it.isNotEmpty()) params["symbol"] = it
        }

        category?.let {
            if (it.isNotEmpty()) params["category"] = it
        }

        status?.let {
            if (it.isNotEmpty()) params["status"] = it
        }

        // A zero duration sends no time range; otherwise the window ends at endTime, or now when
        // it is null. Example: endTime 5000 and duration 2000 give startTime 3000 and endTime
        // 5000.
        if (duration != 0L) {
            val time = endTime ?: System.currentTimeMillis()
            params["startTime"] = time - duration
            params["endTime"] = time
        }

        // Sent only when the caller passes a value, either true or false.
        isRalvoVo?.let {
            params["isRalvoVo"] = it
        }

        params["page"] = page
        // Page size defaults to 10 when not given.
        params["pageSize"] = pageSize ?: 10

        // Posted before the request starts, so observers see a new LoadResult ahead of the data or
        // error.
        ordersLiveData.value = LoadResult<Any>()
        // equals with ignoreCase matches FUTURES in any letter case and is false for a null
        // category. Only futures queries with isRalvoVo true use the current-orders endpoint.
        if (category.equals("FUTURES", true) && isRalvoVo == true) {
            RetrofitFactory.createService(TradeApi::class.java)
                .getCurrentFuturesOrderHistory(UserSession.getAccountGroupId(), params)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(OrderHistoryCallback(this, 5))
        } else {
            // The category is emitted and flatMapped through FavoriteHelperFunction with a lambda
            // that picks the history endpoint. The cast gives flatMap the function type it
            // expects.
            Observable.just(category)
                .flatMap(FavoriteHelperFunction(26, {
                    // Any other category, including null, goes to margin history.
                    if (category.equals("FUTURES", true)) {
                        RetrofitFactory.createService(TradeApi::class.java)
                            .getFuturesOrderHistory(UserSession.getAccountGroupId(), params)
                    } else {
                        RetrofitFactory.createService(TradeApi::class.java)
                            .getMarginOrderHistory(UserSession.getAccountGroupId(), params)
                    }
                }) as io.reactivex.functions.Function<String?, Observable<BaseHttpResult<FutureOrderHistoryPage>>>)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult<FutureOrderHistoryPage>())
                .subscribe(OrderHistoryCallback(this, 6))
        }
    }

}
