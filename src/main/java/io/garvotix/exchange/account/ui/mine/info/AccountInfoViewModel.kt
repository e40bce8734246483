/*
 * Holds the account screen's load states as LiveData and fills them from Retrofit calls, each
 * delivered through createObserver into one LiveData. A nickname change uses one of two endpoints,
 * chosen by isTraderApproved. Approved traders update a trader nickname, while everyone else
 * updates the account username and refreshes the locally saved user. The trader loads and the
 * declaration save each feed their own LiveData. The nickname dialog reads nickNameStatus.
 */
package io.garvotix.exchange.account.ui.mine.info

import io.garvotix.exchange.trading.ralvovo.entity.TraderSignStatus
import androidx.lifecycle.MutableLiveData
import app.api.AccountApi
import app.api.RalvoVoApi
import app.auth.session.UserSession
import app.datetime.JsonRequestBody
import event.ChainDreamMiningEvent
import app.http.RetrofitFactory
import app.loadstate.LoadResult
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.trading.ralvovo.entity.TraderApplyStatus
import io.garvotix.exchange.utils.RxSchedulersHelper
import org.greenrobot.eventbus.EventBus
import java.util.LinkedHashMap

class AccountInfoViewModel : AutoDisposViewModel() {
    val accountState = MutableLiveData<LoadResult<*>>()
    val nickNameStatus = MutableLiveData<LoadResult<Any>>()
    val traderInfo = MutableLiveData<LoadResult<TraderSignStatus>>()
    val traderStatus = MutableLiveData<LoadResult<TraderSignStatus>>()
    val traderApplyStatus = MutableLiveData<LoadResult<TraderApplyStatus>>()

    fun isTraderApproved(): Boolean {
        // The stored status is only a fallback; with nothing stored, the default "initiated"
        // counts as not approved.
        val traderStatus = MMKV.defaultMMKV().decodeString("trader_status") ?: "initiated"
        val applyStatus = traderApplyStatus.value?.data
        // A loaded apply status wins over the stored one: a stored "approved" with a loaded
        // "pending" gives false.
        val status = if (applyStatus != null) applyStatus.status else traderStatus
        return status == "approved"
                || status == "active"
    }

    fun postNickName(nickName: String, enNickName: String?) {
        // nickNameStatus gets a fresh LoadResult before either request starts, so observers
        // receive a new object for each attempt.
        nickNameStatus.value = LoadResult()
        if (isTraderApproved()) {
            // LinkedHashMap keeps nickName before nickNameEn in the JSON body; when enNickName is
            // null the key is left out rather than sent as null.
            val map = LinkedHashMap<String, String>()
            map["nickName"] = nickName
            if (enNickName != null) {
                map["nickNameEn"] = enNickName
            }

            // The reply is patched with the submitted nickname when it is a TraderSignStatus; any
            // other reply passes through unchanged.
            RetrofitFactory
                .createService(RalvoVoApi::class.java)
                .updateTraderNickname(JsonRequestBody.createRequestBody(map))
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .map { result ->
                    (result as? TraderSignStatus)?.nickName = nickName
                    result
                }
                .subscribe(createObserver(nickNameStatus))
        } else {
            // This path sends only the username; enNickName is not used here.
            RetrofitFactory
                .createService(AccountApi::class.java)
                .updateUsername(JsonRequestBody.jsonBody(nickName, "username"))
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .doOnNext { user: User -> // 更新本地用户信息
                    UserSession.instance.saveUser(user)
                    // The event is posted after the user is saved, so code that reads UserSession
                    // on this event sees the new name.
                    EventBus.getDefault().post(ChainDreamMiningEvent())
                }
                .subscribe(createObserver(nickNameStatus))
        }
    }

    /**
     * Fills traderStatus, not traderApplyStatus, with the sign status; serviceWithLoading receives
     * that same LiveData.
     */
    fun loadTraderApplyStatus() {
        (androidx.room.AppHelpers.serviceWithLoading(traderStatus, RalvoVoApi::class.java) as RalvoVoApi)
            .getTraderSignStatus()
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(traderStatus))
    }

    /**
     * Loads the trader declaration into traderInfo, whose value type is TraderSignStatus.
     */
    fun loadTraderInfo() {
        (androidx.room.AppHelpers.serviceWithLoading(traderInfo, RalvoVoApi::class.java) as RalvoVoApi)
            .getTraderDeclaration()
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(traderInfo))
    }

    /**
     * Saves the trader's signature; the result lands in accountState.
     */
    fun postDeclaration(declaration: String) {
        // accountState gets a fresh LoadResult before the request; the declaration is sent as a
        // one-field JSON object.
        accountState.value = LoadResult<Any>()
        val map = LinkedHashMap<String, String>()
        map["declaration"] = declaration
        RetrofitFactory
            .createService<RalvoVoApi>(RalvoVoApi::class.java)
            .declareTrader(JsonRequestBody.createRequestBody(map))
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(accountState))
    }
}
