package app.network

import android.text.TextUtils
import app.auth.session.UserSession
import io.garvotix.library.core.language.LanguageUtil
import java.io.IOException
import java.net.ProtocolException
import ke.d_2
import ke.f_2
import ke.g_2
import kotlinx.serialization.descriptors.q
import okhttp3.a1_2
import okhttp3.b1_2
import okhttp3.n1_2
import okhttp3.t1_2
import okhttp3.u1_2
import okhttp3.internal.connection.i_2
import okhttp3.internal.http2.ConnectionShutdownException

/**
 * Mode 0 adds headers and passes the request on; any other mode writes and reads the exchange
 * itself and never passes it on, so interceptors after it never run.
 */
class TlsFallbackInterceptor(@JvmField val isWs: Boolean, @JvmField val mode: Int) : b1_2 {
    override fun intercept(chain: a1_2): u1_2 {
        when (mode) {
            0 -> {
                // Adds the common headers to every request.
                val realChain = chain as g_2
                val originRequest = realChain.e
                val builder = n1_2(originRequest)
                builder.a("content-type", "application/json;charset:utf-8")
                // Read on every request, so a language change applies to the next call.
                val locale = LanguageUtil.getLanguageTag()
                builder.a("locale", locale)
                // Websocket requests never carry Authorization; an empty or null value is left out
                // too.
                if (!isWs) {
                    val authorization = UserSession.instance.authorization
                    if (!TextUtils.isEmpty(authorization)) {
                        builder.a("Authorization", authorization!!)
                    }
                }
                builder.a("Connection", "keep-alive")

                // Cookie is always sent with locale first, e.g. locale "en" and cookie "a=1" give
                // "locale=en;a=1", and no cookie gives "locale=en;".
                val cookie = UserSession.instance.getCookie()
                if (!TextUtils.isEmpty(cookie)) {
                    builder.a(
                        "Cookie",
                        "locale=" + locale + ";" + cookie
                    )
                } else {
                    builder.a(
                        "Cookie",
                        "locale=" + locale + ";"
                    )
                }
                return realChain.b(builder.b())
            }
            else -> {
                // Writes the request to the server and reads its response.
                val realChain = chain as g_2
                val exchange = realChain.d!!
                val call = exchange.c as i_2
                val connection = exchange.g
                val request = realChain.e
                val requestBody = request.d
                // Taken before any write and stamped on both the first and the informational
                // follow-up builder.
                val sentRequestMillis = System.currentTimeMillis()

                // Keeps exchange.f() from running twice when the 100-continue path has already
                // called it.
                var invokeStartEvent = true
                var responseBuilder: t1_2? = null
                var iOException: IOException? = null
                try {
                    exchange.h(request)
                    if (f_2.b(request.b) && requestBody != null) {
                        // With Expect: 100-continue, a non-null builder here means the body is
                        // never written and the branch at 146 runs instead.
                        if ("100-continue".equals(request.c.b("Expect"), ignoreCase = true)) {
                            try {
                                (exchange.f as d_2).f()
                            } catch (e: IOException) {
                                exchange.g(e)
                                throw e
                            }
                            responseBuilder = exchange.e(true)
                            exchange.f()
                            invokeStartEvent = false
                        }

                        if (responseBuilder == null) {
                            // A duplex body is written without closing its sink, and the step at
                            // 155 is skipped for it, so the body stays open while the response is
                            // read.
                            if (requestBody.isDuplex()) {
                                try {
                                    (exchange.f as d_2).f()
                                } catch (e: IOException) {
                                    exchange.g(e)
                                    throw e
                                }
                                requestBody.writeTo(q.i(exchange.b(request, true)))
                            } else {
                                val bufferedRequestBody = q.i(exchange.b(request, false))
                                requestBody.writeTo(bufferedRequestBody)
                                bufferedRequestBody.close()
                            }
                        } else {
                            call.h(exchange, true, false, null)
                            if (connection.g == null) {
                                (exchange.f as d_2).e().l()
                            }
                        }
                    } else {
                        call.h(exchange, true, false, null)
                    }

                    if (requestBody == null || !requestBody.isDuplex()) {
                        try {
                            (exchange.f as d_2).a()
                        } catch (e: IOException) {
                            exchange.g(e)
                            throw e
                        }
                    }
                } catch (e: IOException) {
                    // A shutdown always fails at once; other write errors are kept only when
                    // exchange.b is true, and the response is still read.
                    if (e is ConnectionShutdownException) {
                        throw e
                    }
                    if (!exchange.b) {
                        throw e
                    }
                    iOException = e
                }

                try {
                    if (responseBuilder == null) {
                        responseBuilder = exchange.e(false)!!
                        if (invokeStartEvent) {
                            exchange.f()
                            invokeStartEvent = false
                        }
                    }
                    responseBuilder.a = request
                    responseBuilder.e = connection.e
                    responseBuilder.k = sentRequestMillis
                    responseBuilder.l = System.currentTimeMillis()
                    var response = responseBuilder.a()
                    var code = response.e
                    // Codes 100 and 102 to 199 get exactly one more read; a second informational
                    // response is returned as it stands.
                    if (code == 100 || code in 102..199) {
                        val continueBuilder = exchange.e(false)!!
                        if (invokeStartEvent) {
                            exchange.f()
                        }
                        continueBuilder.a = request
                        continueBuilder.e = connection.e
                        continueBuilder.k = sentRequestMillis
                        continueBuilder.l = System.currentTimeMillis()
                        response = continueBuilder.a()
                        code = response.e
                    }

                    if (isWs && code == 101) {
                        // websocket upgrade: the response keeps an empty body
                        val upgradeBuilder = t1_2(response)
                        upgradeBuilder.g = ie.b_2.c
                        response = upgradeBuilder.a()
                    } else {
                        val bodyBuilder = t1_2(response)
                        bodyBuilder.g = exchange.d(response)
                        response = bodyBuilder.a()
                    }
                    // Either lookup reading "close", case ignored, triggers the call below.
                    if ("close".equals(response.b.c.b("Connection"), ignoreCase = true)
                        || "close".equals(u1_2.g(response, "Connection"), ignoreCase = true)
                    ) {
                        (exchange.f as d_2).e().l()
                    }

                    // A 204 or 205 whose Content-Length is above zero fails; an unknown length of
                    // -1 or a missing body passes.
                    if (code == 204 || code == 205) {
                        val body = response.h
                        if ((body?.contentLength() ?: -1L) > 0L) {
                            throw ProtocolException(
                                "HTTP " + code + " had non-zero Content-Length: " + body?.contentLength()
                            )
                        }
                    }
                    return response
                } catch (e: IOException) {
                    // ProtocolException is an IOException too, so an earlier write error wins and
                    // the later error is handed to qd.d_2.a with it.
                    if (iOException != null) {
                        qd.d_2.a(iOException, e)
                        throw iOException
                    }
                    throw e
                }
            }
        }
    }
}
