/*
 * Turns the outcome of an OkHttp rate request for one host into a NetTestingResult and posts it to
 * the shared LiveData. A transport failure, a non-2xx reply, a parse error or an empty data list
 * each post code -1 with elapsed 0. Only a reply whose data list holds at least one rate posts
 * code 1 with the elapsed time. The start time is read through a LongRef when the reply arrives,
 * so whatever value the caller holds in it then is used.
 */
package io.garvotix.exchange.account.ui.mine.choosehost.nettesting

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.market.entity.RateEntity
import java.io.IOException
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class RateRequestCallback(
    val resultLiveData: MutableLiveData<NetTestingResult>,
    val host: String,
    val startTime: Ref.LongRef
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        val result = NetTestingResult(host, -1, 0L, e)
        // postValue is used rather than setValue because OkHttp delivers callbacks on its own
        // threads.
        resultLiveData.postValue(result)
    }

    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) {
            val result = NetTestingResult(host, -1, 0L,
                Exception("HTTP ${response.code} ${response.message}"))
            resultLiveData.postValue(result)
            // The response is closed here because this early return skips the finally block below.
            response.close()
            return
        }

        try {
            //从Json数据转换成对象Object
            val typeOfT: Type? = TypeToken.getParameterized(
                BaseHttpResult::class.java,
                TypeToken.getParameterized(List::class.java, RateEntity::class.java).type
            ).type
            // The body stream is parsed as BaseHttpResult<List<RateEntity>>; malformed JSON throws
            // into the catch below.
            val result: BaseHttpResult<List<RateEntity>> = Gson().fromJson(response.body?.charStream(), typeOfT)
            val items = result.data

            if (!items.isNullOrEmpty()) {
                // For example, startTime 1000 and a current time of 1250 give elapsedMs 250.
                val postResult = NetTestingResult(host, 1, System.currentTimeMillis() - startTime.element, null)
                resultLiveData.postValue(postResult)
            } else {
                val postResult = NetTestingResult(host, -1, 0L, Exception("data does not exist!"))
                resultLiveData.postValue(postResult)
            }
        } catch (e: Exception) {
            val postResult = NetTestingResult(host, -1, 0L, e)
            resultLiveData.postValue(postResult)
        } finally {
            response.close()
        }
    }
}
