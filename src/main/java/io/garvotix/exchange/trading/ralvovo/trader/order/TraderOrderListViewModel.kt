/*
 * Holds the LiveData for the copy-trading trader screens and fills it from RalvoVoApi calls. Each
 * loader builds a service, applies RxSchedulersHelper.ObsResultWithMain and subscribes an observer
 * from the base class that posts into one field. The follower config is also written to account
 * storage as a side effect. pageResult does two jobs: it publishes the latest history page, and it
 * supplies the page number for the next non-refresh load.
 */
package io.garvotix.exchange.trading.ralvovo.trader.order

import androidx.lifecycle.MutableLiveData
import app.api.RalvoVoApi
import app.http.RetrofitFactory
import io.garvotix.exchange.base.entity.FQPage
import io.garvotix.exchange.base.entity.RhPageResult
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.trading.ralvovo.entity.FollowerConfigEntity
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfoDetail
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfoStatsHistoryEntity
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderHistoryEntity
import io.garvotix.exchange.utils.BigDecimalUtils
import com.ascendex.exchange.R
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.utils.RxSchedulersHelper
import app.loadstate.FlagResult
import app.loadstate.LoadResult
import app.auth.session.UserSession

class TraderOrderListViewModel : AutoDisposViewModel() {

    val orderList = MutableLiveData<LoadResult<Any>>()
    val followerConfig = MutableLiveData<LoadResult<FollowerConfigEntity>>()
    val historyOrders = MutableLiveData<LoadResult<Any>>()
    /**
     * Starts as a non-null FlagResult, so the non-null assertion in loadOrderPage cannot throw
     * before the first page arrives.
     */
    val pageResult = MutableLiveData<FlagResult<FQPage<TraderOrderHistoryEntity>>>(FlagResult(true))
    val cancelResult = MutableLiveData<LoadResult<TraderInfoStatsHistoryEntity>>()
    val closeResult = MutableLiveData<LoadResult<Any>>()
    val traderInfo = MutableLiveData<LoadResult<TraderInfoDetail>>()
    /** Result of accepting the follower agreement. */
    val agreementLiveData = MutableLiveData<LoadResult<Any>>()

    /**
     * 跟单配置
     */
    fun getFollowerConfig() {
        // For logged-out users no request is made, and followerConfig keeps whatever value it had.
        if (!UserSession.instance.isLoggedIn) {
            return
        }
        (androidx.room.AppHelpers.serviceWithLoading(followerConfig, RalvoVoApi::class.java) as RalvoVoApi)
            .followerConfig
            .doOnNext {
                // The cache is updated before the result reaches the observer. A null data removes
                // the stored entry, so an account without a config keeps no stale copy.
                val data = it.data
                if (data == null) {
                    UserSession.getAccountStorage().remove("app_follower_config")
                } else {
                    UserSession.getAccountStorage().encode("app_follower_config", data)
                }
            }
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(
                createObserver(followerConfig)
            )
    }



    /**
     * traderId is passed through unchecked, null included.
     */
    fun loadTraderInfo(traderId: String?){
        (androidx.room.AppHelpers.serviceWithLoading(traderInfo, RalvoVoApi::class.java) as RalvoVoApi).getTraderInfo(traderId)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(traderInfo))
    }

    /**
     * 分页查询
     *
     * @param isRefresh 是否刷新（为 true 时从第一页开始）
     */
    fun loadOrderPage(isRefresh: Boolean, traderId: String?, accountGroupId: Int?, pswitch: String) {
        // A refresh always asks for page 1. Otherwise the number comes from nextPage() of the
        // stored result when it is an RhPageResult or an FQPage; missing or other data also falls
        // back to 1.
        var offset = 1
        if (!isRefresh) {
            val resHolder = pageResult.value!!
            if (resHolder.data != null) {
                // This local shadows the LiveData field of the same name within this block.
                val pageResult: Any? = resHolder.data
                if (pageResult is RhPageResult<*>) {
                    offset = pageResult.nextPage()
                } else if (pageResult is FQPage<*>) {
                    offset = pageResult.nextPage()
                }
            }
        }

        // A logged-in user sends the account group id here; a logged-out user sends "0".
        val userId =
                if (UserSession.instance.isLoggedIn) {
                    UserSession.getAccountGroupId()
                } else {
                    "0"
                }
        // An explicit accountGroupId wins; for example, 5 is sent as "5", and null falls back to
        // the session's group id.
        val groupId = accountGroupId?.toString() ?: UserSession.getAccountGroupId()
        (RetrofitFactory.createService(RalvoVoApi::class.java) as RalvoVoApi)
                .getTraderOrderHistory(userId, traderId, offset, groupId, pswitch)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(
                        createRhObserver(isRefresh, pageResult)
                )
    }

    /**
     * The message to confirm before moving amount out of a copy account. An amount above
     * maxTransferable can't be moved whole and gets the over-limit message. Type 1 is the trader's
     * own account; type 2 is the account that follows a trader, whose message also names
     * followingTraderTotalFundBalance, the room left under that trader's limit.
     */
    fun getConfirmMessage(
        isRemove: Boolean,
        maxTransferable: String?,
        amount: String?,
        type: Int,
        followingTraderTotalFundBalance: String? = null
    ): String {
        // Uses the application context, so the strings do not depend on any screen being alive.
        val context = BMApplication.getInstance()
        // The limit is checked only on removal. For example, amount "150" with maxTransferable
        // "100" gets the over-limit message whatever the type, while a non-removal of the same
        // amount skips this check.
        if (isRemove && BigDecimalUtils.bigDecimal(amount) > BigDecimalUtils.bigDecimal(maxTransferable)) {
            return context.getString(R.string.copy_trading_min_limit_remove_available)
        }
        // Type 2 without a balance, and every other type, get the generic warning that names only
        // the amount.
        return if (type == 2 && followingTraderTotalFundBalance != null) {
            context.getString(R.string.copy_trading_remove_trader_warning, amount, followingTraderTotalFundBalance)
        } else {
            context.getString(R.string.copy_trading_remove_warning, amount)
        }
    }
}
