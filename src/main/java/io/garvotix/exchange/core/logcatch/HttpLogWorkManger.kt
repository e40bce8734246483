/*
 * Holds one lazily created shared instance. Its saveLog turns a request failure into a log entry
 * on the IO scheduler, and does so only while a user is logged in and the network is connected.
 */
package io.garvotix.exchange.core.logcatch

import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.utils.Utils
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import okhttp3.Request
import app.auth.session.UserSession

class HttpLogWorkManger : BaseLogWorkManager() {

    var lastInsertTime: Long = 0

    companion object {

        val instance by lazy { HttpLogWorkManger() }
    }


    fun saveLog(e: Throwable?, request: Request) {
        val isNetworkConnected = Utils.isNetworkConnected(BMApplication.getInstance())
        if (UserSession.instance.isLoggedIn && isNetworkConnected) {
            // Both mapping steps receive this instance, and the first also gets the request.
            Flowable.just(e)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(BuildNetworkErrorLog(this, request))
                .map(InsertLogIfAllowed(this))
                .subscribe(ConsumeLogSaved, ConsumeLogError)
        }
    }

}
