/*
 * Logs failed HTTP calls through the shared HttpLogWorkManger without changing their outcome: the
 * response is returned and any exception is rethrown.
 */
package io.garvotix.exchange.core.logcatch

import android.text.TextUtils
import io.garvotix.exchange.core.logcatch.http.SelfHttpException
import java.io.IOException
import java.io.InterruptedIOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HttpErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        try {
            val response: Response = chain.proceed(request.newBuilder().build())
            val code = response.code
            // Any code other than 200 is logged, so a 204 and a 404 both produce a
            // SelfHttpException entry.
            if (code != 200) {
                HttpLogWorkManger.instance.saveLog(SelfHttpException(code, response.message), request)
            }
            return response
        } catch (e: Throwable) {
            e.message
            // SocketTimeoutException is an InterruptedIOException, so timeouts are rethrown here
            // without being logged.
            if (e is InterruptedIOException) {
                throw e
            }
            if (e is IOException && TextUtils.equals("Canceled", e.message)) {
                throw e
            }
            e.message
            HttpLogWorkManger.instance.saveLog(e, request)
            throw e
        }
    }
}
