/*
 * Contract for a WebSocket market-data subscriber. Subclasses implement subscribing to a symbol,
 * closing, resubscribing and handling each parsed message by its topic and event name.
 * Connection-state changes are ignored unless a subclass overrides onStateChanged.
 */
package websocket.subscriber;

import androidx.lifecycle.Lifecycle;

import com.neovisionaries.ws.client.WebSocketState;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseSubscriber {

    /**
     * Latest lifecycle event recorded for the owner. SummarySubscriber.resubscribe acts only when
     * this is ON_RESUME.
     */
    public Lifecycle.Event lifecycleEvent;

    public abstract void subscribe(String symbol);

    public abstract void close(boolean cache);

    public abstract void resubscribe();

    public void onStateChanged(WebSocketState state) {

    }

    public abstract void onMessage(JSONObject jsonObject, String topic, String event) throws JSONException;
}
