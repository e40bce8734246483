/*
 * Receives the events of the options WebSocket, keeps OptionWs.connected in step with them and
 * reconnects after each failure.
 */
package io.garvotix.exchange.trading.options.helper

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * 期权合约行情ws客户端监听
 */
class OptionWsListener : WebSocketListener() {

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        OptionWs.connected = false
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        OptionWs.connected = false
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        OptionWs.connected = false
        // Sleeps on the callback thread before reconnecting; the delay grows by 700 ms per failure
        // in a row, so three failures wait 700, 1400 and 2100 ms.
        Thread.sleep(OptionWs.reconnectDelay)
        OptionWs.connect()
        OptionWs.reconnectDelay += 700
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        // Text that is not a JSON object throws here; handlers run in the order they were added.
        val json = JSONObject(text)
        for (listener in OptionWs.listeners) {
            listener.handleMessage(webSocket, json)
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        OptionWs.connected = true
        OptionWs.reconnectDelay = 700
    }
}
