/*
 * Forwards every OkHttp WebSocket event to each listener in the manager's listeners list, updating
 * the manager's connection state on the way. An open resets the reconnect counter. A text frame
 * whose JSON has action "login" and msg "success" marks the manager authenticated before listeners
 * see it. A failure may drop the current socket and call connect again while attempts stay under
 * the manager's limit. All shared state lives in the manager; this listener only reads and writes
 * its fields.
 */
package io.garvotix.exchange.dashboard.p2p

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject

class MultiWebSocketListener(private val manager: WebSocketManager) : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        // Resetting here makes the limit count failures since the last successful open, not over
        // the manager's whole life.
        manager.reconnectAttempts = 0
        manager.listeners.forEach { it.onOpen(webSocket, response) }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        manager.listeners.forEach { it.onMessage(webSocket, bytes) }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        try {
            // Text that is not a JSON object throws here and is swallowed by the catch below, so
            // it still reaches the listeners unchanged.
            val json = JSONObject(text)
            val action = json.optString("action")
            val message = json.optString("msg")

            // 检查是否为登录成功消息
            if ("login" == action
                && "success" == message
            ) {
                // Only this frame sets the flag, and nothing in this listener clears it;
                // subscribeChatNotice sends nothing until it is true.
                manager.authenticated = true
            }
        } catch (ignore: Exception) {
        }
        manager.listeners.forEach { it.onMessage(webSocket, text) }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // Our side answers the peer's close with the normal-closure code 1000; listeners are then
        // told the peer's own code and reason.
        super.onClosing(webSocket, code, reason)
        (webSocket as WebSocket).close(1000, null)
        manager.listeners.forEach { it.onClosing(webSocket, code, reason) }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        manager.listeners.forEach { it.onClosed(webSocket, code, reason) }
    }

    override fun onFailure(
        webSocket: WebSocket,
        t: Throwable,
        response: Response?
    ) {
        super.onFailure(webSocket, t, response)

        manager.listeners.forEach { it.onFailure(webSocket, t, response) }
        // Listeners hear of the failure first. A reconnect happens only while shouldReconnect is
        // true and reconnectAttempts is below maxReconnectAttempts; otherwise shouldReconnect is
        // set false and no new connect is made.
        if (!manager.shouldReconnect || manager.reconnectAttempts >= manager.maxReconnectAttempts) {
            manager.shouldReconnect = false
        }else {
            manager.reconnectAttempts++
            manager.shouldReconnect = false
            // Clearing the field before connect() lets the heartbeat loop tied to the old socket
            // see a different socket and end, while connect() installs a fresh socket and
            // listener.
            manager.socket?.close(1000, "Closing connection")
            manager.socket = null
            manager.connect()
        }
    }
}
