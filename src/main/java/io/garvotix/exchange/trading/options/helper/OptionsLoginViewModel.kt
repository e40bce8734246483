/*
 * Logs the signed-in user in to the options service and publishes the outcome in loginResult.
 * login fetches an exchange token, swaps it for an options token through optionsLogin, and hands
 * the result to the observer built from loginResult.
 */
package io.garvotix.exchange.trading.options.helper

import androidx.lifecycle.MutableLiveData
import app.datetime.JsonRequestBody
import app.http.RetrofitFactory
import io.garvotix.exchange.base.http.OptionServiceHolder
import io.garvotix.exchange.base.http.observer.error.ServerException
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.trading.options.entity.OptionToken
import io.garvotix.exchange.utils.RetryWithDelay
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import app.loadstate.LoadResult
import app.auth.session.UserSession

class OptionsLoginViewModel : AutoDisposViewModel() {

    @JvmField val loginResult = MutableLiveData<LoadResult<OptionToken>>()

    /**
     * 期权登录
     */
    fun login() {
        // Without a signed-in user nothing is posted, so loginResult keeps its earlier value.
        if (!UserSession.instance.isLoggedIn) {
            return
        }
        // An empty LoadResult is set directly before the request starts, so login must be called
        // on the main thread.
        loginResult.value = LoadResult()
        RetrofitFactory.getApiService().getOptionToken()
            .compose(RxSchedulersHelper.io())
            .retryWhen(RetryWithDelay(7, 700))
            .flatMap {
                if (it.isSuccess) {
                    return@flatMap OptionServiceHolder.getOptionService().optionsLogin(JsonRequestBody
                            .createRequestBody(it.data.token, "ex_token"))
                } else {
                    // A failed envelope ends the stream with a ServerException that carries its
                    // code and message.
                    throw ServerException(it.code, it.message)
                }
            }
            // The options service's envelope carries the token; loginResult holds the token itself
            // (OptionsActivity keeps it for the options requests).
            .map { it.data!! }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createObserver(loginResult))
    }
}
