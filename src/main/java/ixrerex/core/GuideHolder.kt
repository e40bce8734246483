package ixrerex.core

import android.content.Context
import com.ixrerex.core.persistence.DataManager
import com.ixrerex.sdk.enums.IxrerexDataCenter
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * What every API call of a session shares: the app context, the session's models, the token the
 * calls are authorised with, the data centre and the HTTP client.
 */
class GuideHolder(
    val context: Context,
    val dataManager: DataManager,
    val token: String,
    val dataCenter: IxrerexDataCenter,
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()
)
