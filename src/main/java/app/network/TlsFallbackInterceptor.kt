/*
 * Either adds shared headers to an outgoing request or performs the network exchange itself,
 * chosen by mode. Mode 0 rewrites the request with a JSON content type, the locale, keep-alive and
 * a Cookie that always starts with the locale. Outside websockets it also adds the session's
 * Authorization, then passes the request on down the chain. Any other mode hands the chain to
 * CallServerInterceptor instead of proceeding.
 */
package app.network

import android.text.TextUtils
import app.auth.session.UserSession
import io.garvotix.library.core.language.LanguageUtil
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.CallServerInterceptor

class TlsFallbackInterceptor(@JvmField val isWs: Boolean, @JvmField val mode: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        when (mode) {
            0 -> {
                // Adds the common headers to every request.
                val builder = chain.request().newBuilder()
                builder.header("content-type", "application/json;charset:utf-8")
                val locale = LanguageUtil.getLanguageTag()
                builder.header("locale", locale)
                // Websocket requests skip Authorization but still get the locale and cookie
                // headers below.
                if (!isWs) {
                    val authorization = UserSession.instance.authorization
                    // A null or empty token adds nothing, so any Authorization header the caller
                    // already set is left in place.
                    if (!TextUtils.isEmpty(authorization)) {
                        builder.header("Authorization", authorization!!)
                    }
                }
                builder.header("Connection", "keep-alive")

                // The locale always leads the Cookie value. With locale "en" and session cookie
                // "sid=1" the header is "locale=en;sid=1", and with no session cookie it is
                // "locale=en;".
                val cookie = UserSession.instance.getCookie()
                if (!TextUtils.isEmpty(cookie)) {
                    builder.header(
                        "Cookie",
                        "locale=" + locale + ";" + cookie
                    )
                } else {
                    builder.header(
                        "Cookie",
                        "locale=" + locale + ";"
                    )
                }
                // Each header call replaces a same-named header already on the request, so a
                // caller's content-type, locale, Connection or Cookie is overwritten.
                return chain.proceed(builder.build())
            }
            else -> {
                // Writes the request to the server and reads its response, as OkHttp's own last
                // interceptor does; isWs keeps a websocket upgrade's body empty.
                return CallServerInterceptor(isWs).intercept(chain)
            }
        }
    }
}
