package app.websocket;

import com.tencent.mmkv.MMKV;

import io.garvotix.exchange.base.http.entity.ConfigHost;
import io.garvotix.exchange.core.logcatch.entity.WsConnectType;

import app.analytics.AnalyticsTracker;
import app.websocket2.WebSocketClient;

public final class WsHostConfig {
    public ConfigHost config;
    public String nowHost;

    public String wsHost;
    public final MMKV cache;

    public WsHostConfig(final ConfigHost config, final MMKV cache) {
        this.cache = cache;
        synchronized (this) {
            this.config = config;
            this.nowHost = cache.decodeString("fast_now_host", config.getHostArray()[0]);
            this.wsHost = cache.decodeString(
                    "fast_ws_host",
                    nowHost.replace("https", "wss")
            );
        }
    }

    public final void setWsHost(final String host) {
        // Null hosts and hosts that are not websocket addresses (wss://, or ws:// for a host on
        // this machine) are ignored.
        if (host != null && host.startsWith("ws")) {
            this.wsHost = host;
            // Persisted so that the next construction reads it back from "fast_ws_host". It is
            // stored even when the open socket is left as is.
            this.cache.encode("fast_ws_host", this.wsHost);
            final WebSocketClient wsClient = WebSocketClient.getInstance();
            // Reconnects only when there is no open socket.
            if (wsClient.webSocket == null || !wsClient.webSocket.isOpen()) {
                AnalyticsTracker.logWsConnectStart(WsConnectType.WtHostChange.typeValue);
                wsClient.connect();
            }
        }
    }
}
