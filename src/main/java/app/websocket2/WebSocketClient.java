package app.websocket2;

import com.neovisionaries.ws.client.WebSocketFactory;

import app.auth.session.UserSession;
import app.datetime.DateUtils;
import app.websocket.ApiHostProvider;
import app.websocket.WsEventDispatcher;
import app.analytics.AnalyticsTracker;
import app.ws.request.WsRequests;
import websocket.subscriber.BaseSubscriber;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketState;

import io.garvotix.exchange.core.logcatch.WsErrorLogWorkManagerCompanion;
import io.garvotix.exchange.core.logcatch.entity.WsConnectType;
import io.garvotix.exchange.utils.AppExecutors;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide holder of the one stream socket, created lazily by getInstance.
 */
public final class WebSocketClient {

    public static WebSocketClient instance;
    public WebSocket webSocket;
    public WebSocketState state;
    public WsEventDispatcher eventDispatcher;
    public Heartbeat heartbeat;
    public BaseSubscriber subscriber;
    public BaseSubscriber secondarySubscriber;

    /** True while the socket is being closed on purpose. */
    public boolean manualClose = false;

    public long reconnectDelay = 3000L;
    public final WebSocketFactory socketFactory;

    public WebSocketClient() {
        WebSocketFactory settings = new WebSocketFactory();
        settings.setVerifyHostname(true);
        settings.setConnectionTimeout(5000);
        this.socketFactory = settings;
    }

    /**
     * Only the logged-in path carries the account group id, and it is appended straight after the
     * base URL. The anonymous path is also joined without a separator, so the base must end with
     * one.
     */
    public static String getStreamUrl(boolean loggedIn) {
        if (loggedIn) {
            return ApiHostProvider.getInstance().getSecondaryHost() + UserSession.getAccountGroupId() + "/api/t/v2/stream-no-fail";
        }
        return ApiHostProvider.getInstance().getSecondaryHost() + "api/t/v2/stream-no-fail";
    }

    public static WebSocketClient getInstance() {
        if (instance == null) {
            synchronized (WebSocketClient.class) {
                if (instance == null) {
                    instance = new WebSocketClient();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when a socket exists, state is not CLOSED, and the socket is open or its state is
     * CONNECTING. Otherwise it starts connect() and returns false, so the caller has to try again
     * later.
     */
    public final synchronized boolean checkConnection() {
        WebSocket current = this.webSocket;
        if (current == null) {
            AnalyticsTracker.logWsConnectStart(WsConnectType.WtCheckWebSocketStatusCreated.typeValue);
            connect();
            return false;
        } else if (this.state == WebSocketState.CLOSED) {
            AnalyticsTracker.logWsConnectStart(WsConnectType.WtCheckWebSocketStatusClosed.typeValue);
            connect();
            return false;
        } else if (current.isOpen() || this.webSocket.getState() == WebSocketState.CONNECTING) {
            return true;
        } else {
            AnalyticsTracker.logWsConnectStart(WsConnectType.WtCheckWebSocketStatusNotOpenAndConnecting.typeValue);
            connect();
            return false;
        }
    }

    /**
     * Replaces any current socket: the old one is disconnected first, and each new socket gets
     * its own event dispatcher.
     */
    public final synchronized void connect() {
        try {
            WebSocket current = this.webSocket;
            if (current != null) {
                current.disconnect();
            }
            // Reset so that the new socket's closing is not taken as intentional.
            this.manualClose = false;
            this.eventDispatcher = new WsEventDispatcher(this);
            UserSession session = UserSession.instance;
            if (session.isLoggedIn()) {
                WebSocket socket = this.socketFactory.createSocket(getStreamUrl(true));
                // Only the logged-in branch passes the session cookie and authorization to the
                // socket.
                socket.addHeader("Cookie", session.getCookie());
                socket.addHeader("Authorization", session.getAuthorization());
                socket.setFrameQueueSize(25);
                socket.setMaxPayloadSize(1024);
                socket.setMissingCloseFrameAllowed(false);
                socket.addListener(this.eventDispatcher);
                socket.connectAsynchronously();
                // The field is assigned only after connectAsynchronously() returns. On an IOException the previous
                // reference stays in place and is what gets logged.
                this.webSocket = socket;
                return;
            }
            WebSocket socket = this.socketFactory.createSocket(getStreamUrl(false));
            socket.setFrameQueueSize(25);
            socket.setMaxPayloadSize(1024);
            socket.setMissingCloseFrameAllowed(false);
            socket.addListener(this.eventDispatcher);
            socket.connectAsynchronously();
            this.webSocket = socket;
        } catch (IOException e2) {
            e2.printStackTrace();
            getCurrentUrl();
            WsErrorLogWorkManagerCompanion.getInstance().saveWsLog(this.webSocket, e2);
            AnalyticsTracker.logWsConnectStart(WsConnectType.WtWebSocketFailedReconnect.typeValue);
            // A failed connect falls back to a scheduled reconnect rather than retrying inline.
            scheduleReconnect(true);
        }
    }

    /**
     * Called by the heartbeat when a ping window expires, or when a message arrives on a socket
     * that is not open.
     */
    public final synchronized void forceReconnect() {
        AnalyticsTracker.logWsConnectStart(WsConnectType.WtWebSocketDisconnectManual.typeValue);
        disconnect();
        connect();
    }

    /**
     * manualClose is set before teardown so the close counts as intentional. Nulling the field
     * makes checkConnection create a new socket next time.
     */
    public final synchronized void disconnect() {
        if (this.webSocket != null) {
            this.manualClose = true;
            BaseSubscriber subscriber = this.subscriber;
            if (subscriber != null) {
                subscriber.close(true);
            }
            this.webSocket.sendClose(4001);
            this.webSocket.flush();
            this.webSocket.disconnect();
            this.webSocket = null;
        }
    }

    public final String getCurrentUrl() {
        if (this.webSocket == null) {
            return ApiHostProvider.getInstance().getSecondaryHost();
        }
        // Rebuilt from the socket's host with the wss scheme, so any path or port is dropped.
        return "wss://" + this.webSocket.getURI().getHost() + "/";
    }

    /**
     * A login change needs a new socket because the stream URL and the headers both depend on the
     * session.
     */
    public final synchronized void onLoginChange() {
        UserSession.instance.isLoggedIn();
        getCurrentUrl();
        DateUtils.formatTime(System.currentTimeMillis());
        AnalyticsTracker.logWsConnectStart(WsConnectType.WtLoginChange.typeValue);
        disconnect();
        connect();
    }

    /**
     * Runs on the network I/O executor, off the calling thread: reconnects at once when there is
     * no socket or immediately is set, otherwise only a socket still closed after a back-off, and
     * never after a manual close.
     */
    public final synchronized void scheduleReconnect(boolean immediately) {
        AppExecutors.getInstance().networkIO().execute(new com.google.android.material.internal.AssetsFragmentCompanion(5, this, immediately));
    }

    /**
     * True while a socket exists and is open, so a message error can be answered by replaying
     * onConnected on it.
     */
    public final boolean isHealthy() {
        WebSocket current = this.webSocket;
        return current != null && current.isOpen();
    }

    /** Stores the opened socket and, for a logged-in user, sends the auth request. */
    public final void onConnected(WebSocket socket) {
        this.webSocket = socket;
        UserSession session = UserSession.instance;
        if (session.isLoggedIn()) {
            WebSocket current = this.webSocket;
            // Auth is sent only while the socket is open, and its id is the request prefix followed by the
            // current time in milliseconds.
            if (current != null && current.isOpen()) {
                JSONObject object = new JSONObject();
                try {
                    object.put("op", "auth");
                    object.put("id", WsRequests.randomId() + System.currentTimeMillis());
                    object.put("key", "by-cookie");
                    object.put("sig", session.getAuthorization());
                    object.put("t", System.currentTimeMillis());
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                socket.sendText(object.toString());
            }
        }
    }
}
