/*
 * Opens a streaming socket to the conversion endpoint when the observed lifecycle is created, and
 * sends a close frame when it is destroyed. The socket carries the session's cookie and
 * authorization headers, connects on a background thread, and reports its events to a
 * WsEventDispatcher that holds this view model. The LiveData fields and lastSendTime are public
 * fields, so code outside this class reads and writes them, and connectionState starts as
 * CONNECTING before any event arrives.
 */
package io.garvotix.exchange.dashboard.buysell.preview.viewmodel

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.LongSerializationPolicy
import com.neovisionaries.ws.client.WebSocketState
import com.neovisionaries.ws.client.WebSocket as g_2
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import app.auth.session.UserSession
import app.websocket.ApiHostProvider
import app.websocket.WsEventDispatcher
import com.neovisionaries.ws.client.WebSocketFrame
import com.neovisionaries.ws.client.WebSocketFactory

class TransactionPreviewViewModel : AutoDisposViewModel(), LifecycleObserver {


    @JvmField
    var reconnectAttempts = 0L

    @JvmField
    var webSocket: g_2? = null

    /**
     * When the last quote request went out on the socket, in milliseconds.
     */
    @JvmField
    var lastSendTime = 0L

    /**
     * Long values are written as JSON strings, and the output is pretty-printed.
     */
    @JvmField
    val gson: Gson = GsonBuilder()
        .setLongSerializationPolicy(LongSerializationPolicy.STRING)
        .setPrettyPrinting()
        .create()

    @JvmField
    val connectionState = MutableLiveData(WebSocketState.CONNECTING)

    @JvmField
    val previewData = MutableLiveData<Any>()

    @JvmField
    val loadingState = MutableLiveData<Any>()



    fun openStream() {
        val baseUrl =
            ApiHostProvider.getInstance().apiHost
        // The path is joined without a separator, so apiHost must already end with a slash.
        val webSocketUrl = baseUrl + "api/v2/conversion/stream"
        val receiver = WsEventDispatcher(this@TransactionPreviewViewModel, 1)

        val client: g_2 = WebSocketFactory()
            .setConnectionTimeout(5000)
            .createSocket(webSocketUrl)
        val userSession = UserSession.instance
        with (client) {
            addHeader("Cookie", userSession.cookie)
            addHeader("Authorization", userSession.authorization)
            // sendFrame blocks once 25 frames are waiting in the send queue.
            setFrameQueueSize(25)
            // Outgoing payloads larger than 1024 bytes are split into fragments.
            setMaxPayloadSize(1024)
            // If the server drops the connection without a close frame, the socket treats it as an
            // error.
            setMissingCloseFrameAllowed(false)

            addListener(receiver)
            // This returns at once, and the handshake result comes back through the receiver's
            // callbacks.
            connectAsynchronously()

        }

        // The field is set before the connection finishes, so a non-null webSocket does not mean
        // the socket is open.
        webSocket = client
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        openStream()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        webSocket?.isOpen()
        // Relies on onCreate having set webSocket earlier.
        // A frame with the close opcode (8) and fin set.
        webSocket!!.sendFrame(WebSocketFrame.createCloseFrame())
    }

    companion object {
        @JvmStatic
        fun logError(msg: String) {
            Log.e("_ws_qqq", msg)
        }
    }
}
