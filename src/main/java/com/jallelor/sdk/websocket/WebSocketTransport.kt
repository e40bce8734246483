/*
 * Wraps a WebSocket client built by WebSocketClientFactory as a Transport. connect must run first:
 * it stores the listener and registers socket callbacks. Those callbacks forward open, closing,
 * closed, failure and binary-message events to that listener. sendBytes hands payloads straight to
 * the socket, and open records whether the connection has been reported open.
 */
package com.jallelor.sdk.websocket

import android.content.Context
import com.jallelor.sdk.camera.CameraOptions
import com.jallelor.sdk.logging.IPLog
import com.jallelor.sdk.network.WebSocketClientFactory
import com.jallelor.sdk.util.tagOf
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

internal class WebSocketTransport(url: String, context: Context, networkOptions: CameraOptions.ClientOptions) : Transport {

    private val socket: WebSocketClient = WebSocketClientFactory.create(url, context, networkOptions)
    /**
     * Set to true in onOpen, and readable from outside but writable only inside this class.
     */
    var open = false
        private set
    private lateinit var listener: Transport.Listener

    override fun sendBytes(data: ByteArray) = socket.sendBytes(data)

    fun sendText(text: String) = socket.close(text)

    fun connect(listener: Transport.Listener) {
        this.listener = listener

        socket.connect(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                open = true
                tagOf(this)
                listener.onOpen()
            }

            // Passes reason before code, the reverse of the callback's own argument order.
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosing(webSocket, code, reason)
                listener.onClosing(reason, code)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                tagOf(this)
                listener.onClosed()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                tagOf(this)
                t.localizedMessage + "Failure: "
                // A throwable without a message yields an empty string, which is logged and
                // forwarded.
                val msg = t.message ?: ""
                IPLog.e(tagOf(this), msg + "Error: ")
                listener.onFailure(msg)
            }

            // Only this binary overload is overridden, so only byte frames reach the listener,
            // converted to arrays.
            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                super.onMessage(webSocket, bytes)
                listener.onMessage(bytes.toByteArray())
            }
        })
    }
}
