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

internal class BuildNetworkErrorLog(
    private val manager: HttpLogWorkManger,
    private val request: Request
) : (Throwable) -> LogInfo {
    /**
     * The exception is mapped to a LogInfo whose log_content is JSON. A SelfHttpException coded
     * 503 gives "200503", and a 404 gives "100404". An HttpException always gets the "100" prefix.
     */
    override fun invoke(p1: Throwable): LogInfo {
        p1.message
        val obj = JSONObject()
        val entity = LogInfo()
        // Entries returned early carry no content and are not stored
        when (p1) {
            is SelfHttpException -> {
                // The range includes both ends, so code 600 also gets the "200" prefix.
                if (p1.code in 500..600) {
                    obj.put("errorCode", StringBuilder().run {
                        append("200")
                        append(p1.code)
                        toString()
                    })
                } else {
                    obj.put("errorCode", StringBuilder().run {
                        append("100")
                        append(p1.code)
                        toString()
                    })
                }
                obj.put("errorInfo", p1.msg)
            }

            is HttpException -> {
                obj.put("errorCode", StringBuilder().run {
                    append("100")
                    append(p1.code())
                    toString()
                })
                obj.put("errorInfo", StringBuilder().run {
                    append(p1.javaClass.getSimpleName())
                    append(":")
                    append(p1.message())
                    toString()
                })
            }

            is UnknownHostException -> {
                return entity
            }

            is SocketTimeoutException -> {
                obj.put("errorCode", "300300")
                obj.put("errorInfo", StringBuilder().run {
                    append(p1.javaClass.getSimpleName())
                    append(":")
                    append(p1.message)
                    toString()
                })
            }

            is SSLException -> {
                obj.put("errorCode", "300500")
                obj.put("errorInfo", StringBuilder().run {
                    append(p1.javaClass.getSimpleName())
                    append(":")
                    append(p1.message)
                    toString()
                })
            }

            is ConnectException -> {
                obj.put("errorCode", "300200")
                obj.put("errorInfo", StringBuilder().run {
                    append(p1.javaClass.getSimpleName())
                    append(":")
                    append(p1.message)
                    toString()
                })
            }

            is IOException -> {
                // Only IOExceptions not matched above reach this branch. The specific subclasses
                // must stay before it, or they would land here under the generic code. A
                // "Canceled" message skips errorInfo.
                if (!TextUtils.equals(p1.message, "Canceled")) {
                    obj.put("errorInfo", StringBuilder().run {
                        append(p1.javaClass.getSimpleName())
                        append(":")
                        append(p1.message)
                        toString()
                    })
                }
                obj.put("errorCode", "300200")
            }

            else -> {
                obj.put("errorInfo", StringBuilder().run {
                    append(p1.javaClass.getSimpleName())
                    append(":")
                    append(p1.message)
                    toString()
                })
                obj.put("errorCode", "300200")
            }
        }
        // From here on, the fields are shared by every entry that gets stored.
        obj.put("errorType", "NetWork")
        val session = UserSession.instance
        if(session!!.isLoggedIn()) {
            // Only the MD5 of the uid is logged, never the raw uid. A null session throws.
            obj.put("UID", Md5Utils.md5HexOfString(session!!.user!!.uid))
        }
        // The device fields are added only when manager.enabled is false.
        if(!manager.enabled!!) {
            obj.put("platform", "android")
            obj.put("platformVersion", android.os.Build.VERSION.RELEASE)
            obj.put("deviceInfo", StringBuilder().run {
                append(android.os.Build.BRAND)
                append("-")
                append(android.os.Build.MODEL)
                toString()
            })
            obj.put("appVersion", "3.6.0")
            obj.put("errorTime", System.currentTimeMillis())
            obj.put("userAgent", "Android")
        }
        obj.put("appType", "GooglePlay")
        obj.put("url", request.url)
        obj.put("lang", LanguageUtil.getLanguageTag())
        obj.put("domain", ApiHostProvider.getInstance().getHost())
        val text = obj.toString()
        // insert_time is what InsertLogIfAllowed compares against its 5-second window.
        entity.insert_time = System.currentTimeMillis()
        entity.log_content = text
        entity.upload_status = 0
        return entity
    }
}
