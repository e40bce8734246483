package io.garvotix.exchange.trading.options.helper

import okhttp3.WebSocket
import org.json.JSONObject

/**
 * Options websocket handler for screens that only need the parsed message, not the socket.
 */
abstract class MsgCallBack : JsonMessageHandler() {

    abstract fun onMessage(json: JSONObject)

    override fun handleMessage(socket: WebSocket, message: JSONObject) {
        onMessage(message)
    }
}
