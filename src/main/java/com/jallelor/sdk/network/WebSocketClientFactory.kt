package com.jallelor.sdk.network

import android.content.Context
import com.jallelor.sdk.camera.CameraOptions
import com.jallelor.sdk.websocket.WebSocketClient
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

internal object WebSocketClientFactory {
    /**
     * A client for the streaming URL; connecting and reading give up after the options' timeout.
     * The URL comes from the caller, never from the SDK itself.
     */
    fun create(url: String, context: Context, networkOptions: CameraOptions.ClientOptions): WebSocketClient {
        val timeout = networkOptions.timeoutSeconds.toLong().coerceAtLeast(1)
        val client = OkHttpClient.Builder()
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .pingInterval(timeout, TimeUnit.SECONDS)
            .build()
        val request = Request.Builder()
            .url(url)
            .header("User-Agent", "JalleLor/" + context.packageName)
            .build()
        return WebSocketClient(client, request)
    }
}
