/*
 * Holds one shared WebSocket connection for options market data, together with its connection
 * flag, reconnect delay and the set of handlers that receive its messages. connect opens the
 * socket with an OptionWsListener, which updates connected and reconnectDelay and passes each
 * parsed message to every handler in listeners.
 */
package io.garvotix.exchange.trading.options.helper

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

object OptionWs {

    var socket: WebSocket? = null

    var connected = false

    var reconnectDelay = 700L

    /**
     * Built on first use, with 100-second connect, read and call timeouts.
     */
    val httpClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(100L, unit)
        builder.readTimeout(100L, unit)
        builder.callTimeout(100L, unit)
        builder.retryOnConnectionFailure(true)
        builder.followRedirects(true)
        builder.followSslRedirects(true)
        builder.build()
    }

    /**
     * Add, remove and clear lock the set, and iterator returns an iterator over a copy made under
     * the lock, so handlers can be added or removed while a message is being dispatched.
     */
    val listeners: LinkedHashSet<JsonMessageHandler> = object : LinkedHashSet<JsonMessageHandler>() {
        override fun add(element: JsonMessageHandler): Boolean = synchronized(this) { super.add(element) }
        override fun remove(element: JsonMessageHandler): Boolean = synchronized(this) { super.remove(element) }
        override fun clear() = synchronized(this) { super.clear() }
        override fun iterator(): MutableIterator<JsonMessageHandler> = synchronized(this) {
            val copy = ArrayList<JsonMessageHandler>(size)
            val it = super.iterator()
            while (it.hasNext()) copy.add(it.next())
            copy.iterator()
        }
    }

    fun addListener(callBack: JsonMessageHandler) {
        listeners.add(callBack)
    }

    fun removeListener(callBack: JsonMessageHandler?) {
        // A null argument removes every handler.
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
        // A stream host stored as "option_ws_host" in the "api_host" store takes the place of the default one.
        val request = Request.Builder().url(com.tencent.mmkv.MMKV.mmkvWithID("api_host").decodeString("option_ws_host", "wss://stream.example/public/")).build()
        socket = httpClient.newWebSocket(request, OptionWsListener())
    }
}
