package io.garvotix.exchange.main.viewmodel

import androidx.lifecycle.MutableLiveData
import app.api.AccountApi
import app.auth.session.UserSession
import app.home.observer.HomeInitObserver
import app.http.RetrofitFactory
import app.http.observer.BaseObserver
import app.loadstate.LoadResult
import app.loadstate.UpdateResult
import com.ascendex.exchange.BuildConfig
import io.garvotix.exchange.account.entity.SupportLocalLang
import io.garvotix.exchange.account.entity.User
import io.garvotix.exchange.account.entity.UserKyc
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.main.entitiy.KrRestrictCheck
import io.garvotix.exchange.main.entitiy.UpdateEntity
import io.garvotix.exchange.utils.RxSchedulersHelper

/**
 * The data the home screens share: the signed-in user, their KYC state, the Korean restriction
 * check, the app update check and the home notices. Screens scoped to the same activity share one
 * instance, so a load started by one screen reaches the others.
 */
open class HomeInitViewModel : AutoDisposViewModel() {

    @JvmField
    val userLiveData = MutableLiveData<LoadResult<User>>()

    @JvmField
    val userKycLiveData = MutableLiveData<LoadResult<UserKyc>>()

    val krRestrictCheck = MutableLiveData<LoadResult<KrRestrictCheck>>()

    val supportLocalLang = MutableLiveData<LoadResult<SupportLocalLang?>>()

    val homeDialogLiveData = MutableLiveData<LoadResult<Any>>()

    val maintenanceLiveData = MutableLiveData<LoadResult<Any>>()

    /** The update check as the home notices read it. */
    val updateLiveData = MutableLiveData<LoadResult<Any>>()

    /** The same check with the request's self-check flag, as the settings screen reads it. */
    val appUpdate = MutableLiveData<UpdateResult>()

    /** True while a check the user asked for is running. */
    var isLoading: Boolean = false
        private set

    /**
     * Setting loading to true starts a check the user asked for, whose result is always
     * reported; false only clears the flag.
     */
    fun setLoading(loading: Boolean) {
        isLoading = loading
        if (loading) {
            checkUpdate(true)
        }
    }

    /**
     * Reloads what the screens show for the signed-in user. Signed out, only the restriction check
     * runs, since it depends on the IP address alone.
     */
    fun refresh() {
        if (UserSession.instance.isLoggedIn) {
            loadUserInfo()
            loadUserKyc()
        }
        loadKrRestrictCheck()
    }

    fun loadUserInfo() {
        if (!UserSession.instance.isLoggedIn) return
        RetrofitFactory.getApiService()!!.getUserInfo(HashMap())
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(HomeInitObserver(this, 1))
    }

    fun loadUserKyc() {
        if (!UserSession.instance.isLoggedIn) return
        userKycLiveData.value = LoadResult()
        RetrofitFactory.createService(AccountApi::class.java).kycInfo
            .compose(RxSchedulersHelper.ObsResultWithMain())
            // Kept in the session too, where the P2P and earn checks read the KYC level.
            .doOnNext(app.websocket.ResponseConsumer(15))
            .subscribe(HomeInitObserver(this, 0))
    }

    fun loadKrRestrictCheck() {
        krRestrictCheck.value = LoadResult()
        RetrofitFactory.getApiService()!!.checkKrRestrict()
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(krRestrictCheck))
    }

    /**
     * Asks for the newest Android release. The result goes to updateLiveData and, with the
     * self-check flag, to appUpdate.
     */
    @JvmOverloads
    fun checkUpdate(selfCheck: Boolean = false) {
        updateLiveData.value = LoadResult()
        appUpdate.value = UpdateResult(selfCheck)
        RetrofitFactory.getApiService()!!.getAndroidUpdate(BuildConfig.VERSION_NAME)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(UpdateCheckObserver(this, selfCheck))
    }

    /**
     * Posts the update check's result to both LiveData and clears the loading flag.
     */
    private class UpdateCheckObserver(
        private val viewModel: HomeInitViewModel,
        private val selfCheck: Boolean
    ) : BaseObserver() {
        override fun onSuccess(response: Any?) {
            val entity = response as UpdateEntity
            entity.setSelfCheck(selfCheck)
            viewModel.isLoading = false
            viewModel.updateLiveData.value = LoadResult(entity)
            viewModel.appUpdate.value = UpdateResult(entity, selfCheck)
        }

        override fun onFailure(code: Int, message: String?) {
            viewModel.isLoading = false
            viewModel.updateLiveData.value = LoadResult(code, message)
            viewModel.appUpdate.value = UpdateResult(code, message, selfCheck)
        }

        override fun onComplete() {
            viewModel.isLoading = false
        }
    }
}
