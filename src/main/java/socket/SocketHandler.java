/*
 * Sets the contract for per-feature WebSocket handlers and adds a shared send that writes text
 * through the singleton client.
 */
package socket;

import app.websocket2.WebSocketClient;

import org.json.JSONObject;

public abstract class SocketHandler {
    public abstract void subscribe(String symbol);

    public abstract void unsubscribeAll();

    public abstract void onResponse(String op, JSONObject json);

    public static void send(String json) {
        // When no socket is open, the message is dropped, not queued.
        if(WebSocketClient.getInstance().webSocket != null) {
            WebSocketClient.getInstance().webSocket.sendText(json);
        }
    }
}
