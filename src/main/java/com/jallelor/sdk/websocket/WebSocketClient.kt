/*
 * Wraps one OkHttp WebSocket for a fixed request: connect opens it with the caller's listener,
 * sendBytes sends binary frames, and close ends it. Call connect first, because the socket is
 * lateinit.
 */
package com.jallelor.sdk.websocket

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString.Companion.toByteString

class WebSocketClient(
    private val okHttpClient: OkHttpClient,
    private val httpRequest: Request
) {

    private lateinit var webSocket: WebSocket

    fun connect(listener: WebSocketListener) {
        webSocket = okHttpClient.newWebSocket(httpRequest, listener)
    }

    // Closes the socket normally and stops the client's dispatcher threads
    fun close(code: String) {
        webSocket.close(1000, code)
        // This stops the dispatcher of the whole OkHttpClient passed in, not just this socket's.
        okHttpClient.dispatcher.executorService.shutdown()
    }

    fun sendBytes(bytes: ByteArray) {
        val byteString = bytes.toByteString()
        webSocket.send(byteString)
    }

    companion object

}
