/*
 * Times a WebSocket test connection for the given NetTestingActivity and writes the results into
 * its speedInfo. The clock starts at construction and restarts whenever the socket enters CREATED,
 * which also re-arms the one-shot depth timing. Reaching OPEN records the connect time, reports it
 * through updateResult and sends a BTC/USDT depth snapshot request. Errors report the error name
 * through updateResult, or, if there is none, fallback text that includes the wss URL matching the
 * host.
 */
package io.garvotix.exchange.account.ui.mine.choosehost.nettesting

import com.neovisionaries.ws.client.WebSocketAdapter
import app.ws.request.WsRequests
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketState

class NetTestingSocketListener(private val activity: NetTestingActivity) : WebSocketAdapter() {

    private var connectStartTime: Long = 0
    private var depthInitialized = false

    init {
        connectStartTime = System.currentTimeMillis()
    }

    override fun onStateChanged(websocket: WebSocket, newState: WebSocketState) {
        if (newState == WebSocketState.CREATED) {
            connectStartTime = System.currentTimeMillis()
            depthInitialized = false
        } else if (newState == WebSocketState.OPEN) {
            val connectSpeed = System.currentTimeMillis() - connectStartTime
            activity.speedInfo.socketConnectime = "${connectSpeed}ms"
            NetTestingActivity.updateResult(
                activity,
                10,
                "$connectSpeed ms"
            )
            websocket.sendText(WsRequests.depthSnapshotRequest("BTC/USDT"))

            val host = websocket.uri.host
        }
    }

    override fun onBinaryMessage(websocket: WebSocket, data: ByteArray) {
        // Only the first binary frame of each connection is timed; later frames return at once
        // until CREATED resets the flag.
        if (depthInitialized) return
        depthInitialized = true

        // This is measured from connectStartTime, not from OPEN, so it includes the connect time:
        // an open at 120 ms and a first frame at 300 ms stores 300ms.
        val initDepthSpeed = System.currentTimeMillis() - connectStartTime
        activity.speedInfo.socketDepthInitTime = "${initDepthSpeed}ms"
    }

    override fun onError(websocket: WebSocket, e: WebSocketException) {
        val tag = if (e.error == null) "" else e.error?.name
        val host = websocket.uri.host
        val error = e.error?.name ?: "unknow error[${activity.netTestingViewModel.findWssUrl(host)}]"
        NetTestingActivity.updateResult(
            activity,
            11,
            error
        )
    }
}
