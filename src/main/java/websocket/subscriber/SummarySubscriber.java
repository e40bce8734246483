/*
 * Base for subscribers that receive market summaries over the socket. It holds the subscribed
 * symbol, the subscription status and the socket handler that subclasses share, and passes summary
 * data for the subscribed symbol to onSummary. Messages for other symbols, or messages that arrive
 * while not in IN_SUBSCRIBER, are ignored.
 */
package websocket.subscriber;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import io.garvotix.exchange.trading.nvwsocket.beta.subscriber.SubscriberStatus;
import io.garvotix.exchange.trading.ui.entity.Summary;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import socket.SocketHandler;

public abstract class SummarySubscriber extends BaseSubscriber {
    public SubscriberStatus status = SubscriberStatus.INIT;
    public String symbol;
    public final SocketHandler socket;

    public SummarySubscriber(SocketHandler socket) {
        this.socket = socket;
    }

    @Override
    public void onMessage(JSONObject jsonObject, String topic, String event) throws JSONException {
        if (event.equals("summary")) {
            // A single summary names its symbol in the top-level s field and carries its values
            // under data.
            String symbol = jsonObject.optString("s");
            if (isSubscribed(symbol)) {
                JSONObject summary = jsonObject.optJSONObject("data");
                onSummary(Summary.jsonToSummary(symbol, summary));
            }
        } else if (event.equals("all-summary")) {
            JSONArray summarys = jsonObject.optJSONArray("data");
            // Empty arrays are ignored.
            if (summarys == null || summarys.length() == 0) {
                return;
            }
            int length = summarys.length();
            // Only the first entry that matches the subscribed symbol is delivered, then the
            // method returns, so each message produces at most one onSummary call.
            for (int i = 0; i < length; i++) {
                JSONObject summary = summarys.optJSONObject(i);
                String symbol = summary.optString("s");
                if (isSubscribed(symbol)) {
                    onSummary(Summary.jsonToSummary(symbol, summary));
                    return;
                }
            }
        }
    }

    public abstract void onSummary(Summary summary);

    @Override
    public final void resubscribe() {
        // subscribe runs again, including any subclass override, only when a symbol is set and the
        // last lifecycle event is ON_RESUME. Otherwise nothing is sent.
        if (!TextUtils.isEmpty(symbol)
                && (lifecycleEvent != null && lifecycleEvent == Lifecycle.Event.ON_RESUME)) {
            subscribe(symbol);
        }
    }

    public final boolean isSubscribed(String symbol) {
        // Both conditions must hold, so a matching symbol is rejected once close has moved the
        // status to END_SUBSCRIBER.
        return TextUtils.equals(this.symbol, symbol) && status == SubscriberStatus.IN_SUBSCRIBER;
    }
}
