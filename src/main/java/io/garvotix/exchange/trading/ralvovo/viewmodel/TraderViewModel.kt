/*
 * Each public method issues one RalvoVoApi request and publishes its result to a dedicated
 * LiveData, through an observer built by the base class. The trader list is paged with the shared
 * pageIndex, so its calls depend on order: a refresh call restarts at page 1 and each later call
 * asks for the next page. The apply status is fetched only for a logged-in user, and its status
 * field is also stored in MMKV.
 */
package io.garvotix.exchange.trading.ralvovo.viewmodel

import app.loadstate.LoadResult
import androidx.lifecycle.MutableLiveData
import androidx.room.AppHelpers
import app.api.RalvoVoApi
import app.auth.session.UserSession
import app.http.RetrofitFactory
import app.loadstate.FlagResult
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.base.entity.RhPageResult
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.trading.ralvovo.entity.TraderApplyStatus
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfo
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfoDetail
import io.garvotix.exchange.trading.ralvovo.entity.TraderProfitInfo
import io.garvotix.exchange.trading.ralvovo.entity.TraderSwitchStatusEntity
import io.garvotix.exchange.trading.ralvovo.trader.profit.CallbackConsumer
import io.garvotix.exchange.utils.RxSchedulersHelper

class TraderViewModel : AutoDisposViewModel() {

    val traderListState = MutableLiveData<FlagResult<*>>()
    val traderDetailState = MutableLiveData<LoadResult<*>>()
    val applyStatus = MutableLiveData<LoadResult<TraderApplyStatus>>()
    val groupTraders = MutableLiveData<LoadResult<TraderSwitchStatusEntity>>()
    val traderProfit = MutableLiveData<LoadResult<TraderProfitInfo>>()
    val traderStatsState = MutableLiveData<LoadResult<*>>()
    val followerCountState = MutableLiveData<LoadResult<*>>()
    val traderSettingsState = MutableLiveData<LoadResult<*>>()
    val closeTraderState = MutableLiveData<LoadResult<TraderInfoDetail>>()
    val shareState = MutableLiveData<LoadResult<*>>()
    val rankState = MutableLiveData<LoadResult<*>>()

    /**
     * Next page that getTraderList will request. It is reset to 1 on refresh and advanced only
     * after a page is emitted.
     */
    var pageIndex = 1

    fun getApplyStatus() {
        // With no logged-in user nothing is requested, so applyStatus keeps whatever value it had.
        if (!UserSession.instance.isLoggedIn()) return
        // doOnNext writes the status to default MMKV under "trader_status" before createObserver
        // publishes it. A null result skips that write.
        RetrofitFactory.createService(RalvoVoApi::class.java).getTraderApplyStatus()
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .doOnNext(CallbackConsumer(5) {
                (it as TraderApplyStatus?)?.let { MMKV.defaultMMKV().encode("trader_status", it.status) }
            })
            .subscribe(createObserver(applyStatus))
    }

    fun loadCloseTrader() {
        AppHelpers.serviceWithLoading(closeTraderState, RalvoVoApi::class.java).getTraderInfo(null)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(closeTraderState))
    }

    fun getTraderList(sort: String, searchText: String?, refresh: Boolean) {
        val params = LinkedHashMap<String, Any>()
        params["tsort"] = sort
        // The search text is sent only when it is neither null nor empty. LinkedHashMap keeps the
        // order tsort, text, page.
        if (!searchText.isNullOrEmpty()) params["text"] = searchText
        if (refresh) pageIndex = 1
        // Example: a refresh sends page 1 and pageIndex becomes 2 when that page arrives. The next
        // non-refresh call sends page 2, then 3. A call that emits nothing leaves pageIndex where
        // it was.
        params["page"] = pageIndex
        // This state is set before the request and carries the refresh flag, which is also passed
        // to createRhObserver.
        traderListState.value = FlagResult<Any>(refresh)
        RetrofitFactory.createService(RalvoVoApi::class.java).getTraderList(params)
            .compose(RxSchedulersHelper.ObsRhResultWithMain())
            // Advance to the next page once a page has arrived
            .doOnNext(CallbackConsumer(6) { pageIndex++ })
            .subscribe(createRhObserver(refresh, traderListState))
    }

    fun loadTraderProfit() {
        AppHelpers.serviceWithLoading(traderProfit, RalvoVoApi::class.java).getTraderProfitInfo()
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(traderProfit))
    }

    fun loadGroupTraders() {
        // The open-switch query is scoped to the current session's account group id.
        AppHelpers.serviceWithLoading(groupTraders, RalvoVoApi::class.java).getTraderOpenSwitch(UserSession.getAccountGroupId())
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(groupTraders))
    }

}
