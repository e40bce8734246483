/*
 * Converts a network or WebSocket failure into a LogInfo whose log_content is a JSON string. The
 * exception type picks the errorCode and errorInfo, and then fields for the user, platform,
 * language and domain are added. The row is stamped with the current time and an upload_status of
 * 0.
 */
package io.garvotix.exchange.core.logcatch

import android.os.Build
import android.text.TextUtils
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketException
import app.datetime.Md5Utils
import io.garvotix.exchange.core.logcatch.http.SelfHttpException
import io.garvotix.exchange.core.logcatch.room.LogInfo
import io.garvotix.library.core.language.LanguageUtil
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import app.websocket.ApiHostProvider
import org.json.JSONObject
import retrofit2.HttpException
import app.auth.session.UserSession

internal class WsErrorLogWorkMangerSaveWsLog1(
    private val owner: WsErrorLogWorkManager,
    private val webSocket: WebSocket?,
) : Function1<Throwable, LogInfo> {

    override fun invoke(e: Throwable): LogInfo {
        val logContent = JSONObject()
        val logInfo = LogInfo()
        e.message
        // Branches are tested from top to bottom. UnknownHostException, SocketTimeoutException,
        // SSLException and ConnectException all extend IOException, so they must stay above the
        // IOException branch, or they would fall into its generic 300200 code.
        when (e) {
            is SelfHttpException -> {
                val code = e.code
                // Server errors get a 200 prefix and all others get 100. A code of 503 gives
                // 200503 and 404 gives 100404, while 500 and 600 both count as server errors.
                if (code in 500..600) {
                    logContent.put("errorCode", "200$code")
                } else {
                    logContent.put("errorCode", "100$code")
                }
                logContent.put("errorInfo", e.msg)
            }

            is HttpException -> {
                logContent.put("errorCode", "100${e.code()}")
                logContent.put("errorInfo", "${e::class.java.simpleName}:${e.message()}")
            }

            is UnknownHostException -> {
                // An unresolved host returns the fresh LogInfo untouched, with no content, time or
                // status set.
                return logInfo
            }

            is WebSocketException -> {
                logContent.put("errorCode", "300600")
                logContent.put("errorInfo", "${e::class.java.simpleName}:${e.error}")
            }

            is SocketTimeoutException -> {
                logContent.put("errorCode", "300300")
                logContent.put("errorInfo", "${e::class.java.simpleName}:${e.message}")
            }

            is SSLException -> {
                logContent.put("errorCode", "300500")
                logContent.put("errorInfo", "${e::class.java.simpleName}:${e.message}")
            }

            is ConnectException -> {
                logContent.put("errorCode", "300200")
                logContent.put("errorInfo", "${e::class.java.simpleName}:${e.message}")
            }

            is IOException -> {
                // A call whose message is "Canceled" keeps only errorCode 300200 and gets no
                // errorInfo field.
                if (!TextUtils.equals(e.message, "Canceled")) {
                    logContent.put("errorInfo", "${e::class.java.simpleName}:${e.message}")
                }
                logContent.put("errorCode", "300200")
            }

            else -> {
                logContent.put("errorInfo", "${e::class.java.simpleName}:${e.message}")
                logContent.put("errorCode", "300200")
            }
        }
        logContent.put("errorType", "NetWork")
        // The UID is present only for a logged-in user, and it is stored as its Md5Utils hash,
        // never as the raw uid.
        UserSession.instance.takeIf { it.isLoggedIn }?.run {
            logContent.put("UID", Md5Utils.md5HexOfString(user.uid))
        }
        // Platform, device, app version and error time are added only when owner.enabled is false.
        if (!owner.enabled) {
            logContent.put("platform", "android")
            logContent.put("platformVersion", Build.VERSION.RELEASE)
            logContent
                .put("deviceInfo", "${Build.BRAND}-${Build.MODEL}")
                .put("appVersion", "3.6.0")
                .put("errorTime", System.currentTimeMillis())
            logContent.put("userAgent", "Android")
        }
        logContent.put("appType", "GooglePlay")
        logContent.put("lang", LanguageUtil.getLanguageTag())
        if (webSocket == null) {
            logContent.put("domain", ApiHostProvider.getInstance().currentDomain())
        } else {
            logContent.put("domain", "wss://" + webSocket.uri.host + "/")
        }
        logInfo.log_content = logContent.toString()
        logInfo.insert_time = System.currentTimeMillis()
        logInfo.upload_status = 0
        return logInfo
    }
}
