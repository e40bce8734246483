/*
 * Routes nv-websocket-client callbacks to one of three owners, chosen by the integer type: 0
 * drives AppServices host probing, 1 feeds a TransactionPreviewViewModel quote stream, and 2
 * manages a WebSocketClient connection. Every callback switches on type and casts target to the
 * class that branch expects, and a type outside 0 to 2 runs nothing. For type 2, most callbacks
 * first check that the client's eventDispatcher is still this instance, so events from a replaced
 * socket leave the client alone. State changes start and stop the heartbeat and schedule
 * reconnects, while text messages go to secondarySubscriber, then the auth check, then the
 * heartbeat and subscriber. For type 0, connection results update the shared WsConnectResult and
 * WsHostConfig held by AppServices, and a domain list is fetched once every host has failed.
 */
package app.websocket

import app.analytics.AnalyticsTracker
import android.text.TextUtils
import com.ascendex.exchange.R
import com.google.gson.JsonParser
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketState
import app.datetime.DateUtils
import app.dispatch.ActionConsumer
import app.consumers.ErrorHandlerConsumer
import app.http.RetrofitFactory
import io.garvotix.exchange.base.http.entity.WsConnectResult
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.core.logcatch.WsErrorLogWorkManager
import io.garvotix.exchange.core.logcatch.entity.WsConnectType
import io.garvotix.exchange.dashboard.buysell.preview.viewmodel.TransactionPreviewViewModel
import io.garvotix.exchange.home.ui.conversion.entity.ConversionQuote
import io.garvotix.exchange.utils.LogUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import java.io.UnsupportedEncodingException
import java.util.Objects
import java.util.TreeMap
import app.messages.AppServices
import org.json.JSONException
import org.json.JSONObject
import app.ws.request.WsRequests
import app.auth.session.UserSession
import app.websocket2.Heartbeat
import app.websocket2.WebSocketClient
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketFrame

/**
 * One instance is tied to one owner for its lifetime, since target is a val; only type can change
 * after construction.
 */
class WsEventDispatcher : WebSocketAdapter {

    /**
     * Holds the owner as Any. Each branch casts it, so pairing a type with the wrong class throws
     * ClassCastException at the first cast.
     */
    val target: Any
    /**
     * Selects which branch of every callback runs. It is a var, so a later assignment switches the
     * handling of all following events.
     */
    var type : Int

    /**
     * The only constructor that can produce type 1, by pairing a TransactionPreviewViewModel with
     * 1; any Int is accepted.
     */
    constructor(target: Any, type: Int) : super(){
        this.target = target
        this.type = type
    }
    /**
     * Pairs AppServices with type 0, the host-probing branch.
     */
    constructor(aS: AppServices) : super(){
        this.target = aS
        this.type = 0
    }
    /**
     * Pairs WebSocketClient with type 2, the branch that compares the client's eventDispatcher
     * with this instance.
     */
    constructor(client: WebSocketClient) : super(){
        this.target = client
        this.type = 2
    }

    override fun onTextMessage(websocket: WebSocket, text:String) {
        when(type){
            0->{

            }
            1->{
                // Unlike branch 2, this parse has no try, so text that is not JSON throws a
                // JSONException out of the callback.
                val data = JSONObject(text)
                // The default "" means a message without "m" matches neither case and is ignored.
                val messageType = data.optString("m", "")
                if ("ping" == messageType) {
                    // Each server ping gets an immediate pong on the same socket, from the reading
                    // thread.
                    websocket.sendText("{\"op\":\"pong\"}")
                }
                else if (messageType == "quoteResponse") {
                    // Only the string "0" counts as success. A missing errorCode reads as "",
                    // which takes the else branch and posts "" as the loading state.
                    val errorCode = data.optString("errorCode")
                    if (errorCode.equals("0")) {
                        target as TransactionPreviewViewModel
                        // optString returns the text of "data" whether it holds a nested object or
                        // a JSON string. Parsing it and writing it back through the target's gson
                        // gives text that fromJson then maps to ConversionQuote.
                        val jsonStr = target.gson.toJson(JsonParser.parseString(data.optString("data")))
                        val previewData = target.gson.fromJson<ConversionQuote>(
                            jsonStr,
                            ConversionQuote::class.java
                        )
                        Objects.toString(previewData)
                        target.previewData.postValue(previewData)
                    } else {
                        (target as TransactionPreviewViewModel).loadingState.postValue(errorCode)
                    }
                }
            }
            2->{
                target as WebSocketClient
                // A socket the client has already replaced leaves the client alone.
                if (target.eventDispatcher !== this) return
                // Only JSONException is caught here, so an unparsable message is printed and
                // dropped without touching the client.
                try {
                    val jo = JSONObject(text)
                    val eventGroup = jo.optString("m")
                    // A message whose "m" is "error" skips both subscribers and the heartbeat.
                    if (!TextUtils.equals(eventGroup, "error")) {
                        val retryHandle = target.secondarySubscriber
                        // secondarySubscriber sees every non-error message first, failed auth replies
                        // included.
                        retryHandle?.onMessage(jo, text, eventGroup)
                        // A missing "code" reads as -1, so an auth reply without a code counts as
                        // a failure. Any non-zero code logs the user out, shows the dialog and
                        // forces a reconnect, and the message never reaches the heartbeat or
                        // subscriber.
                        if (TextUtils.equals(eventGroup, "auth") && jo.optInt(
                                "code",
                                -1
                            ) != 0
                        ) {
                            val authErrorMsg = jo.optString("err")
                            // The session is logged out before the dialog is shown and before the
                            // reconnect.
                            UserSession.instance.logout()
                            val application = BMApplication.getInstance()
                            val strAuthInfoFaild =
                                application.resources.getString(R.string.auth_info_faild)
                            // The dialog goes to the last activity on the stack, which must be a
                            // BaseActivity. With an empty stack only the logout and reconnect
                            // happen.
                            if (!application.activityStack.isEmpty()) {
                                val activity = application.activityStack.last
                                (activity as BaseActivity).showLogOutDialog(
                                    strAuthInfoFaild
                                )
                            }
                            target.forceReconnect()
                        } else {
                            // Every message other than a failed auth passes through pong handling
                            // before subscriber sees it.
                            target.heartbeat?.onMessage(target.webSocket, eventGroup)
                            val connectHandle = target.subscriber
                            connectHandle?.onMessage(jo, text, eventGroup)
                        }
                    } else {
                        // An error message does not drop the connection. A healthy client with a
                        // current socket replays onConnected on that socket instead.
                        if (target.isHealthy) {
                            val socket = target.webSocket
                            if (socket != null) {
                                target.onConnected(socket)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Binary frames are ignored for every type.
     */
    override fun onBinaryMessage(websocket: WebSocket, binary: ByteArray) {}



    /**websocket 连接成功时调用*/
    override fun onConnected(websocket: WebSocket, headers: Map<String, List<String>>) {
        when(type){
            // Type 0 asks for a depth snapshot as soon as the handshake completes.
            0->websocket.sendText(WsRequests.depthSnapshotRequest("BTC/USDT"))
            // The preview learns the stream is open only now, once its writing thread is up: a
            // quote request sent on the OPEN state change before that is dropped by the socket.
            1->(target as TransactionPreviewViewModel).connectionState.postValue(WebSocketState.OPEN)
            2->{
                target as WebSocketClient
                // A replaced socket that still completes its handshake is closed, not taken back.
                if (target.eventDispatcher !== this) {
                    websocket.disconnect()
                    return
                }
                // Logged only for the socket the client still owns. A replaced socket returns
                // above without logging.
                LogUtil.e("nv_ws", "socket连接成功....${target.currentUrl} ${DateUtils.formatDateTime(System.currentTimeMillis())}")
                // The client takes the new socket before either subscriber resubscribes. subscriber
                // is closed with false and then resubscribed, while secondarySubscriber only resubscribes.
                target.onConnected(websocket)
                val connectHandle = target.subscriber
                if (connectHandle != null) {
                    connectHandle.close(false)
                    target.subscriber!!.resubscribe()
                }
                val retryHandle = target.secondarySubscriber
                retryHandle?.resubscribe()
            }
        }
    }

    override fun onStateChanged(websocket: WebSocket, newState: WebSocketState?) {
        when(type){
            0->{
                // The socket's own scheme and port are kept, so a plain ws:// host is stored as it
                // is rather than as wss:// without its port.
                val url = websocket.uri.scheme.replace("http", "ws") + "://" + websocket.uri.authority + "/"
                // The snapshot request is sent on the CREATED state change as well as from
                // onConnected.
                if (newState === WebSocketState.CREATED) {
                    websocket.sendText(WsRequests.depthSnapshotRequest("BTC/USDT"))
                } else if (newState === WebSocketState.OPEN) {
                    target as AppServices
                    // isFirstWs false means no host has been stored yet. The first socket to reach
                    // OPEN stores its URL and sets the flag, so later opens don't overwrite it.
                    if (!(target.extra as WsConnectResult).isFirstWs) {
                        (target.hostState as WsHostConfig).setWsHost(url)
                        (target.extra as WsConnectResult).isFirstWs = true
                    }
                }
            }
            1->{
                target as TransactionPreviewViewModel
                // Every state change is logged, including OPEN, although OPEN is posted from
                // onConnected instead.
                TransactionPreviewViewModel.logError("onStateChanged:$newState")
                if (newState != WebSocketState.OPEN) target.connectionState.postValue(newState)
            }
            2->{
                // A null state is ignored entirely, and so is a state from a socket the client has
                // replaced.
                if (newState != null) {
                    target as WebSocketClient
                    if (target.eventDispatcher !== this) return
                    LogUtil.e("nv_ws", "socket状态变更 $newState...." + target.currentUrl + " " + DateUtils.formatDateTime(System.currentTimeMillis()))
                    // The state is stored before subscriber is told, so it reads the
                    // new state.
                    target.state = newState
                    if (target.subscriber != null) {
                        target.subscriber?.onStateChanged(newState)
                    }
                    // On CLOSING, subscriber is closed with false and the heartbeat's timers are
                    // cleared. heartbeat must already exist (it is created on OPEN), as the !!
                    // throws otherwise.
                    if (newState === WebSocketState.CLOSING) {
                        if (target.subscriber != null) {
                            target.subscriber?.close(false)
                        }
                        val heartCheckService = target.heartbeat!!
                        heartCheckService.disposables.clear()
                        val disposable = heartCheckService.pingDisposable
                        // The ping timer is disposed separately from the cleared group, and only
                        // when it is still live.
                        if (disposable != null && !disposable.isDisposed) {
                            disposable.dispose()
                        }
                    } else if (newState === WebSocketState.OPEN) {
                        // The reconnect delay goes back to 3000 ms on every open.
                        target.reconnectDelay = 3000L
                        // A single Heartbeat is created per client on its first OPEN and reused,
                        // with start called again on each later OPEN.
                        if (target.heartbeat == null) {
                            target.heartbeat = Heartbeat(target)
                        }
                        target.heartbeat?.start()
                    } else if (newState === WebSocketState.CLOSED) {
                        target.currentUrl
                        DateUtils.formatDateTime(System.currentTimeMillis())
                        // The reconnect is recorded under its own connect type before it is
                        // scheduled.
                        AnalyticsTracker.logWsConnectStart(WsConnectType.WtWebSocketStatusClosedReconnect.typeValue)
                        // Every CLOSED starts an asynchronous reconnect, with false passed to
                        // scheduleReconnect.
                        target.scheduleReconnect(false)
                    }
                }
            }
        }
    }

    /**
     * Unexpected errors are acted on only for type 2, where they are saved through
     * WsErrorLogWorkManager with no reconnect or replay.
     */
    override fun onUnexpectedError(websocket: WebSocket, exception: WebSocketException) {
        when(type){
            0->{

            }
            1->{}
            2->{
                target as WebSocketClient
                exception.error.toString()
                target.currentUrl
                DateUtils.formatDateTime(System.currentTimeMillis())
                // The save does not check eventDispatcher, so errors from a replaced socket are
                // stored too.
                WsErrorLogWorkManager.getInstance().saveWsLog(websocket, exception)
            }
        }
    }

    override fun onMessageError(websocket: WebSocket, exception: WebSocketException, frames: List<WebSocketFrame>?) {
        when(type){
            0->{

            }
            1->{}
            2->{
                exception.error.toString()
                target as WebSocketClient
                target.currentUrl
                DateUtils.formatDateTime(System.currentTimeMillis())
                WsErrorLogWorkManager.getInstance().saveWsLog(websocket, exception)
                // Recorded under the message-error connect type, distinct from the
                // text-message-error type.
                AnalyticsTracker.logWsConnectStart(WsConnectType.WtWebSocketOnMessageError.typeValue)
                // A failed message is logged first. A client still reported healthy, and still on
                // this socket, then replays onConnected instead of dropping the connection.
                if (target.isHealthy && target.eventDispatcher === this) {
                    target.onConnected(websocket)
                }
            }
        }
    }

    /**
     * Disconnection only logs. The reconnect for type 2 comes from the CLOSED state change in
     * onStateChanged.
     */
    override fun onDisconnected(
        websocket: WebSocket,
        serverCloseFrame: WebSocketFrame?,
        clientCloseFrame: WebSocketFrame?,
        closedByServer: Boolean
    ) {
        when(type){
            0->{

            }
            1->{}
            2->{
                target as WebSocketClient
                LogUtil.e("nv_ws", "OS. WebSocket onDisconnected$closedByServer...." + target.currentUrl + " " + DateUtils.formatDateTime(System.currentTimeMillis()))
            }
        }
    }

    /**连接失败时调用*/
    override fun onConnectError(websocket: WebSocket, exception: WebSocketException) {
        when(type){
            0->{
                val url = "wss://" + websocket.uri.host
                target as AppServices
                // Only the first key containing url is acted on. The write goes under the matched
                // key, so that host's own entry is marked failed.
                for (key in (target.extra as WsConnectResult).map.keys) {
                    if (key.contains(url)) {
                        (target.extra as WsConnectResult).map[key] = false
                        break
                    }
                }
                // Once every host in the map is marked failed, the domain list is fetched from
                // nowHost on the io schedulers. The result goes to an ActionConsumer bound to this
                // dispatcher, and errors go to ErrorHandlerConsumer.
                if ((target.extra as WsConnectResult).isConnectErrorAll()) { //全部链接失败
                    RetrofitFactory.createHostService((target.hostState as WsHostConfig).nowHost)
                        .getDomainList()
                        .compose(RxSchedulersHelper.io())
                        .subscribe(
                            ActionConsumer(this,17),
                            ErrorHandlerConsumer(0)
                        )
                }
            }
            1->{
                target as TransactionPreviewViewModel
                // Type 1 only logs the connect failure and posts no state from here.
                TransactionPreviewViewModel.logError("onConnectError:$exception")
            }
            2->{
                target as WebSocketClient
                LogUtil.e("nv_ws", "OS. WebSocket onConnectError " + exception.error.toString() + "...." + target.currentUrl + " " + DateUtils.formatDateTime(System.currentTimeMillis()))
                // Type 2 logs and saves the failure but schedules no reconnect from this callback.
                WsErrorLogWorkManager.getInstance().saveWsLog(websocket, exception)
            }
        }
    }

    override fun onTextMessageError(websocket: WebSocket, exception: WebSocketException, data: ByteArray?) {
        when(type){
            0->{

            }
            1->{}
            2->{
                exception.error.toString()
                target as WebSocketClient
                target.currentUrl
                DateUtils.formatDateTime(System.currentTimeMillis())
                WsErrorLogWorkManager.getInstance().saveWsLog(websocket, exception)
                // Recorded under the text-message-error connect type.
                AnalyticsTracker.logWsConnectStart(WsConnectType.WtWebSocketOnTextMessageError.typeValue)
                // Same handling as onMessageError: log the failure, then replay onConnected if the
                // client is still healthy and on this socket.
                if (target.isHealthy && target.eventDispatcher === this) {
                    target.onConnected(websocket)
                }
            }
        }
    }

    /**
     * Send failures are logged and saved for type 2 only, with no onConnected replay, unlike the
     * two message-error callbacks.
     */
    override fun onSendError(websocket: WebSocket, exception: WebSocketException, frame: WebSocketFrame?) {
        when(type){
            0->{

            }
            1->{}
            2->{
                target as WebSocketClient
                LogUtil.e("nv_ws", "OS. WebSocket onSendError " + exception.error.toString() + "...." + target.currentUrl + " " + DateUtils.formatDateTime(System.currentTimeMillis()))
                WsErrorLogWorkManager.getInstance().saveWsLog(websocket, exception)
            }
        }
    }

    /**
     * A general error is logged for type 1 and logged and saved for type 2, with no reconnect or
     * state change.
     */
    override fun onError(websocket: WebSocket, exception: WebSocketException) {
        when(type){
            0->{

            }
            1->{
                target as TransactionPreviewViewModel
                TransactionPreviewViewModel.logError("onError:$exception")
            }
            2->{
                target as WebSocketClient
                LogUtil.e("nv_ws", "OS. WebSocket onError " + exception.error.toString() + "...." + target.currentUrl + " " + DateUtils.formatDateTime(System.currentTimeMillis()))
                WsErrorLogWorkManager.getInstance().saveWsLog(websocket, exception)
            }
        }
    }

    /**
     * Type 1 logs the payload of every frame, control frames included.
     */
    override fun onFrame(websocket: WebSocket, frame: WebSocketFrame) {
        when(type){
            0->{

            }
            1->{
                target as TransactionPreviewViewModel
                val payload = frame.payload
                var payloadText: String? = null
                // A frame without a payload logs "onFrame:null".
                if (payload != null) {
                    try {
                        payloadText = String(payload, 0, payload.size, Charsets.UTF_8)
                    } catch (e: UnsupportedEncodingException) {
                        // 解码失败时为 null
                    } catch (e: IndexOutOfBoundsException) {
                        // 解码失败时为 null
                    }
                }
                TransactionPreviewViewModel.logError("onFrame:$payloadText")
            }
            2->{}
        }
    }

    /**
     * Declared without override, it is not one of the adapter's callbacks and runs no code for any
     * type.
     */
    fun onIdle() {
        when(type){
            0->{

            }
            1->{}
            2->{}
        }
    }
}
