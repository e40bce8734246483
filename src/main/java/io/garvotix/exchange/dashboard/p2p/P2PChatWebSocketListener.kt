/*
 * Moves OkHttp WebSocket callbacks, which arrive off the main thread, onto the chat activity's UI
 * thread by wrapping each event in a task for runOnUiThread. Text frames go to a dispatch runnable
 * together with the order number. Binary frames go to a UI action task.
 */
package io.garvotix.exchange.dashboard.p2p

import androidx.room.DispatchRunnable
import dispatch.UiActionTask
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class P2PChatWebSocketListener(
  private val activity: P2PChatActivity,
  private val orderNo: String?,
  private val rToken: String?
) : WebSocketListener() {

  override fun onOpen(webSocket: WebSocket, response: Response) {
    super.onOpen(webSocket, response)
    // Logs in with the chat token once the socket is open.
    val action = UiActionTask(14, activity, rToken)
    activity.runOnUiThread(action)
  }

  override fun onMessage(webSocket: WebSocket, text: String) {
    // A null order number is passed on as an empty string.
    val action = DispatchRunnable(activity, text, orderNo.orEmpty())
    activity.runOnUiThread(action)
  }

  override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
    super.onMessage(webSocket, bytes)
    val action = UiActionTask(
      13,
      bytes,
      activity
    )
    activity.runOnUiThread(action)
  }

}
