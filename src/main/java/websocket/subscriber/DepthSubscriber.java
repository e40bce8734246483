/*
 * Keeps a depth order book for one subscribed symbol on a market socket. subscribe sets up the
 * symbol and its price-collapse settings, onMessage applies depth deltas and snapshots to the
 * DepthListener book, and close ends the subscription and empties the book. The book reports asks
 * and bids back through the two abstract methods. The chosen depth is remembered so that each new
 * subscribe reapplies it, and book rebuilds run while holding DepthBook.LOCK.
 */
package websocket.subscriber;

import android.text.TextUtils;

import app.cache.ConfigCacheRegistry;
import app.depth.book.DepthBook;

import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.trading.nvwsocket.beta.subscriber.SubscriberStatus;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.trading.ui.leverage.entity.CollapseDecimals;
import io.garvotix.library.entity.KLineEntity;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import socket.MarketSocketHandler;

public abstract class DepthSubscriber extends SummarySubscriber {

    /**
     * Created in the constructor with this subscriber and the same socket, so it holds the book
     * that this class feeds.
     */
    public final DepthListener listener;

    // -3 means no depth has been selected yet
    public int depth = -3;
    /**
     * Set once a snapshot has been applied and reset on each subscribe, so it shows whether the
     * current book started from a full snapshot.
     */
    public boolean snapshotReceived = false;

    public DepthSubscriber(MarketSocketHandler socket) {
        super(socket);
        listener = new DepthListener(this, socket);
    }

    @Override
    public void subscribe(String symbol) {
        // The status is set before the socket subscribes, so isSubscribed accepts messages for the
        // symbol as soon as they arrive.
        status = SubscriberStatus.IN_SUBSCRIBER;
        this.symbol = symbol;
        socket.subscribe(symbol);
        snapshotReceived = false;
        // Forced rebuilds stay off until the first snapshot for the new symbol turns them back on.
        listener.forceUpdate = false;
        if (!TextUtils.isEmpty(symbol)) {
            String collapseDecimals = null;
            // A symbol with a hyphen is looked up as a futures product and any other symbol as a
            // spot product. If neither cache knows it, or its setting is empty, the previous
            // collapse settings stay in place.
            if (symbol.contains("-")) {
                ProductFutures productFutures = ConfigCacheRegistry
                        .getFuturesProductCache()
                        .getProductFutures(symbol);
                if (productFutures != null) {
                    collapseDecimals = productFutures.getCollapseDecimals();
                }
            } else {
                Product product = ConfigCacheRegistry
                        .getProductCache()
                        .getProduct(symbol);
                if (product != null) {
                    collapseDecimals = product.getCollapseDecimals();
                }
            }
            if (!TextUtils.isEmpty(collapseDecimals)) {
                listener.collapseDecimals = new CollapseDecimals(collapseDecimals);
                listener.decimalScale = listener.collapseDecimals.getDefaultDeep();
            }
        }
        // A depth picked earlier overrides the product default scale. Because forced is false,
        // this only sets the scale and does not rebuild.
        if (depth != -3) {
            setDepth(depth, false);
        }
    }

    @Override
    public void onMessage(JSONObject jsonObject, String topic, String event) throws JSONException {
        // Summary events are handled first by SummarySubscriber, and every event is also passed to
        // the socket's onResponse before the depth checks.
        super.onMessage(jsonObject, topic, event);
        socket.onResponse(event, jsonObject);
        if (event.equals("depth")) {
            final String symbol = jsonObject.optString("symbol");
            Objects.toString(jsonObject.optJSONObject("data"));
            if (isSubscribed(symbol)) {
                // Deltas for another symbol, or deltas that arrive while not subscribed, are
                // dropped.
                listener.applyDelta(symbol, jsonObject.optJSONObject("data"));
            }
        } else if (event.equals("depth-snapshot")) {
            final String symbol = jsonObject.optString("symbol");
            Objects.toString(jsonObject.optJSONObject("data"));
            if (isSubscribed(symbol)) {
                // A snapshot replaces the book: the book is cleared, the data is applied as one
                // delta, and the book is then rebuilt under the lock with forceUpdate set.
                listener.clearBook();
                listener.applyDelta(symbol, jsonObject.optJSONObject("data"));
                snapshotReceived = true;
                synchronized (DepthBook.LOCK) {
                    listener.forceUpdate = true;
                    listener.rebuild();
                }
            }
        }
    }

    @Override
    public void close(boolean flag) {
        // Only a subscriber in IN_SUBSCRIBER unsubscribes the socket. Moving to END_SUBSCRIBER
        // makes repeated closes skip that step, but the book is cleared on every call.
        if (status == SubscriberStatus.IN_SUBSCRIBER) {
            status = SubscriberStatus.END_SUBSCRIBER;
            socket.unsubscribeAll();
        }
        listener.clearBook();
    }

    public final KLineEntity parseKLine(final JSONObject object) {
        KLineEntity candle = new KLineEntity();
        // c, h, l, o and v must be numeric strings, because a missing key yields an empty string
        // and Float.parseFloat then throws NumberFormatException. A missing i becomes empty and a
        // missing ts becomes 0.
        candle.c = Float.parseFloat(object.optString("c"));
        candle.h = Float.parseFloat(object.optString("h"));
        candle.i = object.optString("i", "");
        candle.l = Float.parseFloat(object.optString("l"));
        candle.o = Float.parseFloat(object.optString("o"));
        candle.v = Float.parseFloat(object.optString("v"));
        candle.ts = object.optLong("ts");
        return candle;
    }

    public final void setDepth(int depth, boolean forced) {
        this.depth = depth;
        // With a scale of 2, setDepth(4, true) on a non-empty book sets the scale to 4 and
        // rebuilds, while setDepth(4, false) sets it to 4 without a rebuild. Passing the current
        // scale only stores depth.
        if (listener.decimalScale != depth) {
            listener.decimalScale = depth;
            if (!listener.asks.isEmpty() || !listener.bids.isEmpty()) {
                synchronized (DepthBook.LOCK) {
                    if (forced) {
                        listener.rebuild();
                    }
                }
            }
        }
    }

    public abstract void onDepthSnapshot(ArrayList bidDepths);

    public abstract void onDepthUpdate(ArrayList askDepths);
}
