package io.garvotix.exchange.trading.options.helper

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import te.g_2

object OptionWs {

    var socket: g_2? = null

    var connected = false

    var reconnectDelay = 700L

    /**
     * lazy builds the client once, on first use, and every connect shares it.
     */
    val httpClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        builder.b(100L, unit)
        builder.e(100L, unit)
        builder.a(100L, unit)
        builder.f = true
        builder.h = true
        builder.i = true
        OkHttpClient(builder)
    }

    /**
     * LinkedHashSet keeps handlers in registration order and ignores duplicate registrations.
     */
    val listeners = LinkedHashSet<JsonMessageHandler>()

    fun addListener(callBack: JsonMessageHandler) {
        listeners.add(callBack)
    }

    /**
     * Passing null removes every handler.
     */
    fun removeListener(callBack: JsonMessageHandler?) {
        if (callBack == null) {
            listeners.clear()
        } else {
            listeners.remove(callBack)
        }
    }

    /**
     * 连接ws
     */
    fun connect() {
        // Each call opens a new socket with a new listener and overwrites socket.
        val request = Request.Builder().g("wss://stream.example/public/").b()
        socket = httpClient.newWebSocket(request, OptionWsListener())
    }
}
