package io.garvotix.exchange.dashboard.p2p

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import okio.ByteString.Companion.encodeUtf8
import okhttp3.WebSocket

/**
 * Owns one socket at a time and shares its events with every entry in listeners through
 * MultiWebSocketListener.
 */
class WebSocketManager {
    var socket: WebSocket? = null
    // A chat host stored as "p2p_ws_host" in the "api_host" store takes the place of the default one.
    val url: String = com.tencent.mmkv.MMKV.mmkvWithID("api_host").decodeString("p2p_ws_host", "wss://stream.bitget.com/v1/common/websocket")
    val client: OkHttpClient
    val listeners = ArrayList<WebSocketListener>()

    var shouldReconnect = true
    var reconnectAttempts = 0
    val maxReconnectAttempts = 5

    var authenticated  = false

    init {
        val builder = OkHttpClient.Builder()
        builder.readTimeout(0, TimeUnit.MILLISECONDS) // 0 表示不超时
        client = builder.build()
    }

    /**
     * Each call opens a new socket, replaces socket, and starts another heartbeat coroutine.
     */
    fun connect() {
        val request: Request = Request.Builder()
            .url(url)
            .build()
        val multiListener = MultiWebSocketListener(this)
        socket = client.newWebSocket(request, multiListener)

        CoroutineScope(Dispatchers.IO).launch {
           startHeartbeat(this@WebSocketManager)
        }
    }

    /**
     * Sends a ping every 20 seconds for as long as the socket it started with is still the
     * manager's socket; a reconnect or a close ends it.
     */
    private suspend fun startHeartbeat(manager: WebSocketManager) {
        val current = manager.socket ?: return
        while (manager.socket === current) {
            delay(20_000L)
            if (manager.socket === current) {
                current.send("ping")
            }
        }
    }

    /**
     * Does nothing before a login success message has arrived. orderId fills the orderId, bizNo
     * and request id fields.
     */
    fun subscribeChatNotice(orderId: String) {
        if(authenticated) {
            val subscribeMessage =
                "{\"action\":\"subscribe\",\"args\":[{\"topic\":\"chat_notice\",\"params\":{\"orderId\":\"" +
                        orderId + "\",\"bizNo\":\"" + orderId + "\"},\"id\":\"subscribe|bizNo:" + orderId +
                        "|topic:chat_notice\"}],\"terminaltype\":\"1\"}"
            socket?.send(subscribeMessage.encodeUtf8())
          }
    }
}
