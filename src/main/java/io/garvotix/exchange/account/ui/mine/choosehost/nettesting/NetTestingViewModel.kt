/*
 * Backs a network test screen. submitDomainInfo sends the cached API hosts and device metadata,
 * and the returned domain list lands in domainsLive. findWssUrl maps a domain to its code in that
 * list, so it finds matches only after that data arrives. handReqInfo times a rates request to one
 * host: it posts a zeroed result, then hands the start time to RateRequestCallback. All timing
 * requests go through one dedicated OkHttp client.
 */
package io.garvotix.exchange.account.ui.mine.choosehost.nettesting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ExternalApi
import app.datetime.JsonRequestBody
import app.http.RetrofitFactory
import app.loadstate.LoadResult
import app.websocket.ApiHostProvider
import app.websocket.WsHostConfig
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.library.core.language.LanguageUtil
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

class NetTestingViewModel: AutoDisposViewModel() {

    val ratesPath = "/api/a/v1/public/rates"

    val hostsLive: MutableLiveData<Any> = MutableLiveData()
    val domainsLive: MutableLiveData<LoadResult<List<DomainList>>?> = MutableLiveData()
    val resultLive: MutableLiveData<Any> = MutableLiveData()
    val speedLive: MutableLiveData<Any?> = MutableLiveData()
    val statusLive: MutableLiveData<Any?> = MutableLiveData()
    val errorLive: MutableLiveData<Any?> = MutableLiveData()

    /**
     * Connect, read, write and the whole call are each capped at five seconds, so an unreachable
     * host fails within five seconds.
     */
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .writeTimeout(5, TimeUnit.SECONDS)
        .callTimeout(5,TimeUnit.SECONDS)
        .build()

    fun findWssUrl(url: String): String {
        return (domainsLive.value?.data?.find { it.domain == url })?.code?:("wss://$url/")
    }

    fun submitDomainInfo(ip: String) {
        val params = HashMap<String,Any>().apply {
            this["domains"] = (ApiHostProvider.getInstance().hostState as WsHostConfig).config.cachedHostWithDefault.map { URL(it).host }
            this["meta"] = DomainMeta("android", "3.6.0", LanguageUtil.getLanguageTag(), ip)
        }
        // The request runs on an IO thread, and its result is delivered on the main thread into
        // domainsLive.
        RetrofitFactory.createService(ExternalApi::class.java).getDomainList(JsonRequestBody.jsonBodyFromMap(params))
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(domainsLive))
    }


    fun handReqInfo(host: String, reqLive:MutableLiveData<NetTestingResult>) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The hosts end with "/" and the path starts with one.
                val url = "${host.trimEnd('/')}$ratesPath"
                val urlBuilder = url.toHttpUrlOrNull()?.newBuilder()?.apply {
                    addQueryParameter("assets", "USDT")
                }
                // An unparsable host leaves urlBuilder null, and !! then throws inside the
                // coroutine.
                val request = Request.Builder().url(urlBuilder?.build()!!).build()
                // shared with the callback, which measures the elapsed time from it
                val startTime = Ref.LongRef()
                startTime.element = System.currentTimeMillis()
                // Observers get a zeroed entry for this host before the request is sent.
                reqLive.postValue(NetTestingResult(host, 0, 0L, null))
                // enqueue returns at once and the call runs on OkHttp's own threads, so the
                // elapsed time is measured in the callback.
                httpClient.newCall(request).enqueue(RateRequestCallback(reqLive, host, startTime))
            }
        }
    }
}
