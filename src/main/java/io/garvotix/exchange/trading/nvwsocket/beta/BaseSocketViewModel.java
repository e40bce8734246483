/*
 * Keeps one market-data subscriber per view model, built by the subclass through createSocket,
 * bound to the shared WebSocketClient and subscribed to a symbol through subscribe2. Lifecycle
 * callbacks drive it: pause closes the subscriber, resume calls subscribe2 again with resume set,
 * and destroy drops it so the next subscribe2 builds a new one. While a depth or kline subscriber
 * is active, the view model reads best prices from its depth book and changes the book's level,
 * type and price filter. Static helpers split symbol strings into base and quote assets and store
 * the last symbol per exchange type in MMKV.
 */
package io.garvotix.exchange.trading.nvwsocket.beta;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.room.AppHelpers;

import app.cache.ConfigCacheRegistry;
import app.depth.book.CollapsingDepthBook;
import app.depth.book.DepthBook;
import app.kline.subscriber.KLineSocketSubscriber;
import app.websocket2.WebSocketClient;

import com.tencent.mmkv.MMKV;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.kline.util.DepthType;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.nvwsocket.beta.subscriber.SubscriberStatus;
import io.garvotix.exchange.trading.ui.entity.DepthData;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.TreeMap;

import websocket.subscriber.BaseSubscriber;
import websocket.subscriber.DepthSubscriber;
import websocket.subscriber.SummarySubscriber;

public abstract class BaseSocketViewModel extends AutoDisposViewModel implements LifecycleObserver {
    /**
     * Current symbol; onResume resubscribes with it, and the currency getters return "--" while it
     * is null.
     */
    public final MutableLiveData<String> symbolData = new MutableLiveData<>();

    /**
     * Created lazily by subscribe2 and set to null by onDestroy, so the next subscribe2 builds a
     * fresh one.
     */
    public BaseSubscriber socket;
    /**
     * Last non-empty symbol passed to subscribe2, compared against the next call to skip a repeat
     * subscribe.
     */
    public String symbol;

    public final String getBaseCurrency() {
        final String symbol = symbolData.getValue();
        return symbol == null ? "--" : baseAssetOf(symbol);
    }

    /**
     * A "-" symbol is looked up as a futures product first, so it wins over "/" when both appear;
     * an unknown "ETH-PERP" gives "ETH", "ETH/USDT" gives "ETH", and anything else gives "BTC".
     * The argument must be non-null.
     */
    public static String baseAssetOf(String symbol) {
        if (symbol.contains("-")) {
            ProductFutures productFutures = AppHelpers.getProductFutures(symbol);
            return productFutures == null ? symbol.split("-")[0] : productFutures.getBaseAsset();
        } else if (symbol.contains("/")) {
            return symbol.split("/")[0];
        }
        return "BTC";
    }

    /**
     * Acts only on a DepthSubscriber; an unchanged level returns before the refresh.
     */
    public final void setDepthLevel(int level) {
        if (socket instanceof DepthSubscriber) {
            CollapsingDepthBook depthBook = ((DepthSubscriber) socket).listener;
            if (depthBook.depthLimit == level) return;
            depthBook.depthLimit = level;
            depthBook.refresh();
        }
    }

    /**
     * The type change and refresh run while holding the shared DepthBook.LOCK; an unchanged type
     * returns early without taking it.
     */
    public final void setDepthType(DepthType depth) {
        if (socket instanceof DepthSubscriber) {
            CollapsingDepthBook depthBook = ((DepthSubscriber) socket).listener;
            if (depthBook.depthType == depth) return;
            synchronized (DepthBook.LOCK) {
                depthBook.depthType = depth;
                depthBook.refresh();
            }
        }
    }

    /**
     * Returns -1 when there is no socket, the subscriber is neither depth nor kline, no snapshot
     * has arrived yet (even if the maps hold entries), or the chosen side is empty; otherwise the
     * price of the first entry in that side's TreeMap.
     */
    public final double getBestPrice(boolean ask) {
        if (socket == null) {
            return -1;
        }

        if (socket instanceof DepthSubscriber) {
            final DepthSubscriber depthSubscriber = (DepthSubscriber) socket;
            if (!depthSubscriber.snapshotReceived) {
                return -1;
            }

            final DepthBook depth = depthSubscriber.listener;
            if (ask) {
                final TreeMap asks = depth.asks;
                return asks.isEmpty() ? -1 : ((DepthData) asks.firstEntry().getValue()).price;
            } else {
                final TreeMap bids = depth.bids;
                return bids.isEmpty() ? -1 : ((DepthData) bids.firstEntry().getValue()).price;
            }
        }

        // Kline subscribers keep their book in depthCache and are read the same way.
        if (socket instanceof KLineSocketSubscriber) {
            KLineSocketSubscriber depthSubscriber = (KLineSocketSubscriber) socket;
            if (!depthSubscriber.snapshotReceived) {
                return -1;
            }
            final DepthBook depth = depthSubscriber.depthCache;
            if (ask) {
                final TreeMap asks = depth.asks;
                return asks.isEmpty() ? -1 : ((DepthData) asks.firstEntry().getValue()).price;
            } else {
                final TreeMap bids = depth.bids;
                return bids.isEmpty() ? -1 : ((DepthData) bids.firstEntry().getValue()).price;
            }
        }

        return -1;
    }

    public final String getQuoteCurrency() {
        final String symbol = symbolData.getValue();
        return symbol == null ? "--" : quoteAssetOf(symbol);
    }

    /**
     * Unknown futures products fall back to "USDT"; "ETH/BTC" gives "BTC", and a symbol with
     * neither separator gives "USDT".
     */
    public static String quoteAssetOf(String symbol) {
        if (symbol.contains("-")) {
            ProductFutures productFutures = AppHelpers.getProductFutures(symbol);
            return productFutures == null ? "USDT" : productFutures.getQuoteAsset();
        } else if (symbol.contains("/")) {
            return symbol.split("/")[1];
        }
        return "USDT";
    }

    /**
     * An equal set returns early; otherwise the given set itself becomes the filter, under the
     * lock, after the old set is emptied.
     */
    public final void setSymbols(HashSet symbols) {
        if (socket instanceof DepthSubscriber) {
            CollapsingDepthBook depthBook = ((DepthSubscriber) socket).listener;
            if (depthBook.priceFilter.equals(symbols)) {
                return;
            }
            synchronized (DepthBook.LOCK) {
                depthBook.priceFilter.clear();
                depthBook.priceFilter = symbols;
                // The rows are rebuilt at once, so their order marks follow the new filter.
                depthBook.rebuild();
            }
        }
    }

    /**
     * Creates the socket if needed, binds it to the client singleton and replays the client's
     * state before any symbol check, so even an empty symbol leaves the subscriber bound.
     */
    public final void subscribe2(String symbol, final boolean resume) {
        if (socket == null) {
            socket = createSocket();
        }

        final WebSocketClient service = WebSocketClient.getInstance();
        final BaseSubscriber current = socket;
        service.isHealthy();
        // Subscribers send through the client's own socket, so binding the subscriber is enough.
        service.subscriber = current;
        // A subscriber hears only later state changes, so it is told the socket's state now.
        if (service.state != null) current.onStateChanged(service.state);

        // Returns before this.symbol is updated, so an empty symbol keeps the previous one.
        if (TextUtils.isEmpty(symbol)) return;

        // On resume only a SummarySubscriber resubscribes, and only when it is not IN_SUBSCRIBER
        // or shouldResubscribe forces it; other subscriber types are left as they are.
        if (resume) {
            if (socket instanceof SummarySubscriber) {
                if (((SummarySubscriber) socket).status != SubscriberStatus.IN_SUBSCRIBER || shouldResubscribe()) {
                    socket.subscribe(symbol);
                }
            }
        } else {
            // Calling twice with "BTC/USDT" skips the second subscribe unless a SummarySubscriber
            // has left IN_SUBSCRIBER; a different symbol always subscribes.
            if (TextUtils.equals(this.symbol, symbol)) {
                if (socket instanceof SummarySubscriber) {
                    if (((SummarySubscriber) socket).status != SubscriberStatus.IN_SUBSCRIBER) {
                        socket.subscribe(symbol);
                    }
                }
            } else {
                socket.subscribe(symbol);
            }
        }

        this.symbol = symbol;
    }

    /**
     * Default false lets resume skip a SummarySubscriber already IN_SUBSCRIBER; subclasses return
     * true to force a resubscribe.
     */
    public boolean shouldResubscribe() {
        return false;
    }

    public abstract BaseSubscriber createSocket();

    /**
     * Closes with true but keeps the reference, so onResume reuses the same subscriber.
     */
    public void stopSocket() {
        if (socket != null) {
            socket.close(true);
        }
    }

    /**
     * Tags and drops the subscriber without calling close here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (socket != null) {
            socket.lifecycleEvent = Lifecycle.Event.ON_DESTROY;
            socket = null;
        }
    }

    /**
     * Closes first, then tags ON_PAUSE on the still-held subscriber.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        stopSocket();
        if (socket != null) {
            socket.lifecycleEvent = Lifecycle.Event.ON_PAUSE;
        }
    }

    /**
     * subscribe2 runs before the ON_RESUME tag is set, so during the resubscribe the subscriber
     * still carries its earlier tag; a null socket is created here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        subscribe2(symbolData.getValue(), true);
        if (socket != null) {
            socket.lifecycleEvent = Lifecycle.Event.ON_RESUME;
        }
    }

    public static void saveLastSymbol(ExchangeType type, String symbol) {
        // Stored per exchange type under the type name followed by "_last_s".
        MMKV.defaultMMKV().encode(type.getName() + "_last_s", symbol);
    }

    /**
     * Futures and lead-order keep the stored symbol only if the futures cache has it, else take
     * the first configured product, or "BTC-PERP" when that list is empty; other types keep the
     * stored symbol if the product cache contains it, else "BTC/USDT".
     */
    public static String getLastSymbol(ExchangeType type) {
        String lastSymbol;
        String defaultSymbol;
        String symbol;

        if (type == ExchangeType.FUTURES || type == ExchangeType.LEAD_ORDER) {
            defaultSymbol = "BTC-PERP";
            lastSymbol = MMKV.defaultMMKV().decodeString(type.getName() + "_last_s", defaultSymbol);
            if (ConfigCacheRegistry.getInstance().getFuturesProductCache().hasSymbol(lastSymbol)) {
                return lastSymbol;
            } else {
                ArrayList futureSymbol = AppHelpers.getFuturesConfig().getProductList();
                return futureSymbol.isEmpty() ? defaultSymbol : ((ProductFutures) futureSymbol.get(0)).getSymbol();
            }
        } else {
            defaultSymbol = "BTC/USDT";
            lastSymbol = MMKV.defaultMMKV().decodeString(type.getName() + "_last_s", defaultSymbol);
            if (ConfigCacheRegistry.getInstance().getProductCache().containsSymbol(lastSymbol)) {
                symbol = lastSymbol;
            } else {
                symbol = defaultSymbol;
            }
            return symbol;
        }
    }
}
