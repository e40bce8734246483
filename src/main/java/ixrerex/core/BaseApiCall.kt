package ixrerex.core

import com.ixrerex.commons.log.Log
import com.ixrerex.core.models.ApiCallDataModel
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * One call to the document scan API. A call with a request body is a POST of that JSON, one
 * without is a GET; both carry the session token. The answer's text is parsed by the subclass,
 * and the parsed value (null on any failure) goes to the data model's onResult.
 */
abstract class BaseApiCall<T>(
    protected val apiCallSettings: GuideHolder,
    protected val apiCallDataModel: ApiCallDataModel<*>
) {
    protected val tag: String = javaClass.simpleName

    abstract fun getUri(): String

    @Throws(Exception::class)
    abstract fun getRequest(): String?

    abstract fun parseResponse(plainTextAnswer: String): T?

    /** Runs the call on the calling thread; never on the main thread. */
    fun execute(): T? {
        val result = try {
            val body = getRequest()
            val builder = Request.Builder()
                .url(getUri())
                .header("Authorization", "Bearer " + apiCallSettings.token)
                .header("X-Data-Center", apiCallSettings.dataCenter.name)
            if (body.isNullOrEmpty()) builder.get() else builder.post(body.toRequestBody(JSON))
            apiCallSettings.httpClient.newCall(builder.build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} from ${getUri()}")
                parseResponse(response.body?.string() ?: "")
            }
        } catch (e: Exception) {
            Log.w(tag, "Call failed", e)
            null
        }
        apiCallDataModel.onResult(result)
        return result
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
