/*
 * Turns a throwable from a network call into a LogInfo row whose log_content is a JSON string. The
 * exception's type picks errorCode and errorInfo. Shared fields follow: errorType, a hashed UID
 * for logged-in users, platform and device fields only when the manager's enabled flag is false,
 * then the app type, request URL, language tag and current API host. The entity is stamped with
 * the current time and upload_status 0, and its insert_time and log_content are what
 * InsertLogIfAllowed checks before storing it.
 */
package io.garvotix.exchange.core.logcatch

import android.os.Build
import android.text.TextUtils
import app.auth.session.UserSession
import app.datetime.Md5Utils
import app.websocket.ApiHostProvider
import io.garvotix.exchange.core.logcatch.http.SelfHttpException
import io.garvotix.exchange.core.logcatch.room.LogInfo
import io.garvotix.library.core.language.LanguageUtil
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import okhttp3.Request
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Built per request: [request] supplies the logged URL, and [manager] supplies the enabled flag
 * that decides whether device fields are added.
 */
internal class BuildNetworkErrorLog(
    private val manager: HttpLogWorkManger,
    private val request: Request
) : (Throwable) -> LogInfo {
    override fun invoke(error: Throwable): LogInfo {
        error.message
        val logContent = JSONObject()
        val entity = LogInfo()
        // Entries returned early carry no content and are not stored
        when (error) {
            is SelfHttpException -> {
                // Codes from 500 to 600 inclusive get the prefix "200" and all others "100", so
                // 503 yields "200503" and 404 yields "100404".
                if (error.code in 500..600) {
                    logContent.put("errorCode", StringBuilder().run {
                        append("200")
                        append(error.code)
                        toString()
                    })
                } else {
                    logContent.put("errorCode", StringBuilder().run {
                        append("100")
                        append(error.code)
                        toString()
                    })
                }
                logContent.put("errorInfo", error.msg)
            }

            is HttpException -> {
                // Retrofit HTTP errors always take the "100" prefix, whatever their status, so a
                // 503 here becomes "100503", unlike in the branch above.
                logContent.put("errorCode", StringBuilder().run {
                    append("100")
                    append(error.code())
                    toString()
                })
                logContent.put("errorInfo", StringBuilder().run {
                    append(error.javaClass.getSimpleName())
                    append(":")
                    append(error.message())
                    toString()
                })
            }

            is UnknownHostException -> {
                return entity
            }

            is SocketTimeoutException -> {
                // The transport branches use fixed codes, with the exception's class name and
                // message joined as "ClassName:message" for errorInfo.
                logContent.put("errorCode", "300300")
                logContent.put("errorInfo", StringBuilder().run {
                    append(error.javaClass.getSimpleName())
                    append(":")
                    append(error.message)
                    toString()
                })
            }

            is SSLException -> {
                logContent.put("errorCode", "300500")
                logContent.put("errorInfo", StringBuilder().run {
                    append(error.javaClass.getSimpleName())
                    append(":")
                    append(error.message)
                    toString()
                })
            }

            is ConnectException -> {
                // ConnectException shares code 300200 with the generic IOException and fallback
                // branches, so only errorInfo tells them apart.
                logContent.put("errorCode", "300200")
                logContent.put("errorInfo", StringBuilder().run {
                    append(error.javaClass.getSimpleName())
                    append(":")
                    append(error.message)
                    toString()
                })
            }

            is IOException -> {
                // Only IOExceptions not matched above reach this branch. The specific subclasses
                // must stay before it, or they would land here under the generic code. A
                // "Canceled" message skips errorInfo.
                if (!TextUtils.equals(error.message, "Canceled")) {
                    logContent.put("errorInfo", StringBuilder().run {
                        append(error.javaClass.getSimpleName())
                        append(":")
                        append(error.message)
                        toString()
                    })
                }
                logContent.put("errorCode", "300200")
            }

            else -> {
                // Reached by any throwable not matched above, which is logged with the same code
                // as a generic IOException.
                logContent.put("errorInfo", StringBuilder().run {
                    append(error.javaClass.getSimpleName())
                    append(":")
                    append(error.message)
                    toString()
                })
                logContent.put("errorCode", "300200")
            }
        }
        logContent.put("errorType", "NetWork")
        val session = UserSession.instance
        if(session!!.isLoggedIn()) {
            // The raw uid is not written; only its MD5 hex digest is.
            logContent.put("UID", Md5Utils.md5HexOfString(session!!.user!!.uid))
        }
        // Platform, OS version, device, app version, time and user agent are added only when
        // enabled is false, which is the same flag InsertLogIfAllowed uses to choose Crashlytics
        // over the database.
        if(!manager.enabled!!) {
            logContent.put("platform", "android")
            logContent.put("platformVersion", android.os.Build.VERSION.RELEASE)
            logContent.put("deviceInfo", StringBuilder().run {
                append(android.os.Build.BRAND)
                append("-")
                append(android.os.Build.MODEL)
                toString()
            })
            logContent.put("appVersion", "3.6.0")
            logContent.put("errorTime", System.currentTimeMillis())
            logContent.put("userAgent", "Android")
        }
        logContent.put("appType", "GooglePlay")
        logContent.put("url", request.url)
        logContent.put("lang", LanguageUtil.getLanguageTag())
        logContent.put("domain", ApiHostProvider.getInstance().getHost())
        val text = logContent.toString()
        // insert_time is stamped here, not at storage, so the 5-second throttle in
        // InsertLogIfAllowed compares build times.
        entity.insert_time = System.currentTimeMillis()
        entity.log_content = text
        entity.upload_status = 0
        return entity
    }
}
