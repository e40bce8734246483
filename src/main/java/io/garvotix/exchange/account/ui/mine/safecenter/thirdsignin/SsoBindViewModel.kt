/*
 * Fetches the user's third-party sign-in bindings and requests unbinds, publishing each kind of
 * request through its own LiveData. Each call first sets an empty LoadResult, then subscribes an
 * observer from createObserver that is bound to that same LiveData.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.thirdsignin

import androidx.lifecycle.MutableLiveData
import app.http.RetrofitFactory
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import app.loadstate.LoadResult
import app.datetime.JsonRequestBody

class SsoBindViewModel : AutoDisposViewModel() {

    //bind info
    val thirdSignInBindInfoLiveData by lazy { MutableLiveData<LoadResult<Any>>() }

    //unbind
    val thirdSignInUnbindLiveData by lazy { MutableLiveData<LoadResult<Any>>() }

    //bind
    val thirdSignInBindLoginLiveData by lazy { MutableLiveData<LoadResult<Any>>() }

    /**
     * 获取第三方登录的绑定信息
     */
    fun loadBindInfo() {

        // Setting value directly requires the main thread, so loadBindInfo must be called from it.
        thirdSignInBindInfoLiveData.value = LoadResult()

        RetrofitFactory.getApiService().getThirdSignInBindInfo()
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(createObserver(thirdSignInBindInfoLiveData))
    }

    /**
     * 解绑
     */
    fun unbind(brand: Int) {

        // The request body is a JSON object with a single brand key; for example, unbind(1) sends
        // brand 1.
        val parm = HashMap<String, Int>()

        parm["brand"] = brand

        thirdSignInUnbindLiveData.value = LoadResult()

        // Unlike loadBindInfo, this chain has no ObsHandHttpResult step.
        RetrofitFactory.getApiService().unbindThirdSignIn(JsonRequestBody.jsonBodyFromMap(parm))
            .compose(RxSchedulersHelper.io_main())
            .subscribe(createObserver(thirdSignInUnbindLiveData))
    }
}
