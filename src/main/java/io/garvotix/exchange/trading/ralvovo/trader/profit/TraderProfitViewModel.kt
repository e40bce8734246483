/*
 * Loads paged trader profit lists through Retrofit and RxJava and publishes the outcomes to
 * LiveData. Each loader first posts a FlagResult saying whether the call is a refresh. It resets
 * its page counter to 1 on refresh and requests that page with the device's time-zone id. It
 * advances the counter after each emitted result and hands the outcome to createRhObserver. The
 * two loaders keep separate counters, so each list pages on its own.
 */
package io.garvotix.exchange.trading.ralvovo.trader.profit

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.RalvoVoApi
import app.http.RetrofitFactory
import app.loadstate.FlagResult
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import java.util.TimeZone

class TraderProfitViewModel:AutoDisposViewModel() {
    val currentProfitLiveData:MutableLiveData<FlagResult<*>> = MutableLiveData()
    val profitHistoryLiveData:MutableLiveData<FlagResult<*>> = MutableLiveData()

    val profitInfoLiveData:MutableLiveData<FlagResult<*>> = MutableLiveData()
    val preProfitHistoryLiveData:MutableLiveData<FlagResult<*>> = MutableLiveData()

    /**
     * This holds the next page to request, and 1 is the first page.
     */
    private var profitInfoPage:Int = 1
    private var preProfitPage:Int = 1

    fun getTimeZoneId():String{
        // The id comes from the system default zone, in the IANA form such as "Europe/Berlin".
        val zoneId:String = TimeZone.getDefault().id
        Log.e("zone", "zone:$zoneId")
        return zoneId
    }

    fun getPreProfitHistoryList(isRefresh: Boolean){
        // MutableLiveData.value may only be set on the main thread, so these loaders must be
        // called from it.
        preProfitHistoryLiveData.value = FlagResult<Any>(isRefresh)
        if(isRefresh) preProfitPage = 1
        RetrofitFactory.createService(RalvoVoApi::class.java).getPreProfitList(preProfitPage,getTimeZoneId())
            .compose(RxSchedulersHelper.ObsRhResultWithMain())
            .doOnNext {
                // The counter moves only when the composed stream emits. After two successful
                // loads from a refresh, preProfitPage is 3; a call that emits nothing leaves the
                // page unchanged for the next request.
                preProfitPage += 1
            }
            .subscribe(createRhObserver(isRefresh,preProfitHistoryLiveData))
    }

    fun getProfitInfoList(date:String?,isRefresh:Boolean){
        profitInfoLiveData.value = FlagResult<Any>(isRefresh)
        if(isRefresh) profitInfoPage = 1
        RetrofitFactory.createService(RalvoVoApi::class.java).getTraderProfitList(date,profitInfoPage,getTimeZoneId())
            .compose(RxSchedulersHelper.ObsRhResultWithMain())
            .doOnNext {
                // This works the same way as preProfitPage, but is reset only by a refreshing call
                // to getProfitInfoList.
                profitInfoPage+=1
            }
            .subscribe(createRhObserver(isRefresh,profitInfoLiveData))

    }
}
