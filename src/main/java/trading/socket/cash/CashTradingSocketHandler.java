/*
 * Receives websocket messages for one cash-trading symbol through the DepthSubscriber base class
 * and forwards them to LiveData fields of the WsCashTradingViewModel passed in. subscribe records
 * whether the subscribed product's status is "InternalTrading". The depth callbacks read that flag
 * under the same lock, and when it is set they post only while the product cache still knows the
 * symbol. onMessage routes by channel name to order, trade, leveraged-ETF NAV and bar-history
 * handling. Every update goes out through postValue, so these callbacks can run off the main
 * thread.
 */
package trading.socket.cash;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.manager.RecentTrades;
import com.neovisionaries.ws.client.WebSocketState;

import app.cache.ConfigCacheRegistry;
import app.datetime.JsonUtils;
import app.kline.ui.KLineUtils;
import app.loadstate.LoadResult;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.kline.entity.OrderNewSocket;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.ui.cash.viewmodel.WsCashTradingViewModel;
import io.garvotix.exchange.trading.ui.entity.Summary;
import io.garvotix.exchange.trading.ui.entity.TradesBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import socket2.CashOrderSocketListener;
import websocket.subscriber.DepthSubscriber;

public final class CashTradingSocketHandler extends DepthSubscriber {
    /**
     * Guarded by this object's monitor: written in subscribe and read by both depth callbacks.
     */
    public boolean internalTrading;
    public final WsCashTradingViewModel model;

    public CashTradingSocketHandler(WsCashTradingViewModel model, CashOrderSocketListener cashOrderSocketListener) {
        super(cashOrderSocketListener);
        this.internalTrading = false;
        this.model = model;
    }

    @Override // websocket.subscriber.DepthSubscriber
    public final void subscribe(String symbol) {
        super.subscribe(symbol);
        // The product lookup runs after super.subscribe and outside the lock; a symbol missing
        // from the product cache leaves the flag false.
        Product m = ConfigCacheRegistry.getInstance().getProductCache().getProduct(symbol);
        synchronized (this) {
            if (m != null) {
                this.internalTrading = m.getStatusCode().equals("InternalTrading");
            } else {
                this.internalTrading = false;
            }
        }
    }

    @Override // websocket.subscriber.DepthSubscriber
    public final void close(boolean isReconnect) {
        super.close(isReconnect);
    }

    @Override // websocket.subscriber.DepthSubscriber
    public final void onMessage(JSONObject json, String s, String ch) throws JSONException {
        // The base class sees every message first, whatever its channel; the branches below only
        // add view-model updates.
        super.onMessage(json, s, ch);
        boolean equals = ch.equals("order");
        WsCashTradingViewModel wsCashTradingViewModel = this.model;
        if (equals) {
            // Order messages whose "ac" field is empty or absent are dropped before the "data"
            // payload is parsed, because optString returns an empty string for a missing key.
            if (TextUtils.isEmpty(json.optString("ac"))) {
                return;
            }
            OrderNewSocket orderNewSocket = (OrderNewSocket) JsonUtils.fromJson2(json.optString("data"), OrderNewSocket.class);
            // When parsing yields null, nothing is posted.
            if (orderNewSocket != null) {
                wsCashTradingViewModel.onOrderNew(orderNewSocket);
                return;
            }
            return;
        }
        if (ch.equals("trades")) {
            // Trades are handled only when isSubscribed accepts the message's "symbol" field.
            if (isSubscribed(json.optString("symbol"))) {
                TradesBean d = RecentTrades.newestTrade(json);
                if (d != null) {
                    // The newest trade feeds both the ticker and the last price, and is then
                    // applied to the app-wide market view model under the symbol currently held in
                    // symbolData.
                    wsCashTradingViewModel.tickerLiveData.postValue(d);
                    wsCashTradingViewModel.lastPriceLiveData.postValue(d.getP());
                    MarketAllViewModel marketAllViewModel = BMApplication.getInstance().getMarketAllViewModel();
                    String symbol = (String) wsCashTradingViewModel.symbolData.getValue();
                    marketAllViewModel.getClass();
                    MarketAllViewModel.applyTrade(symbol, d);
                    return;
                }
                return;
            }
            return;
        }
        if (ch.equals("leveraged-etf-nav")) {
            // The NAV channel carries its symbol under "s"; the price string "p" from the nested
            // data object is posted to symbolLiveData.
            if (isSubscribed(json.optString("s"))) {
                wsCashTradingViewModel.symbolLiveData.postValue(json.optJSONObject("data").optString("p"));
                return;
            }
            return;
        }
        if (ch.equals("barhist")) {
            json.toString();
            JSONArray optJSONArray = json.optJSONArray("data");
            // A missing or empty data array posts nothing, so observers keep their previous
            // candles.
            if (optJSONArray == null || optJSONArray.length() < 1) {
                return;
            }
            int length = optJSONArray.length();
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < length; i++) {
                // Each element is converted with parseKLine, keeping the array's order.
                arrayList.add(parseKLine(optJSONArray.optJSONObject(i)));
            }
            MutableLiveData data = wsCashTradingViewModel.tradeLiveData;
            // Candles are aligned before being wrapped in a LoadResult, so observers only ever
            // receive the aligned list.
            KLineUtils.alignCandles(arrayList);
            data.postValue(new LoadResult(arrayList));
        }
    }

    @Override // websocket.subscriber.DepthSubscriber
    public final void onStateChanged(WebSocketState newState) {
        // Connection state changes are posted to depthLiveData.
        this.model.depthLiveData.postValue(newState);
    }

    @Override // websocket.subscriber.DepthSubscriber
    public final void onSummary(Summary summary) {
        // Only daily ("1d" interval) summaries update the order data and the last price.
        if (TextUtils.equals(summary.i, "1d")) {
            WsCashTradingViewModel wsCashTradingViewModel = this.model;
            wsCashTradingViewModel.orderLiveData.postValue(summary);
            wsCashTradingViewModel.lastPriceLiveData.postValue(summary.c);
        }
    }

    @Override // websocket.subscriber.DepthSubscriber
    public final void onDepthUpdate(ArrayList list) {
        boolean internalTrading;
        synchronized (this) {
            // Copies the flag under the lock so the rest of the method acts on one value even if
            // subscribe runs at the same time.
            internalTrading = this.internalTrading;
        }
        if (internalTrading) {
            WsCashTradingViewModel wsCashTradingViewModel = this.model;
            String symbol = this.symbol;
            wsCashTradingViewModel.getClass();
            // For an internal-trading product the list is posted only while the product cache
            // still contains the current symbol; otherwise it is dropped.
            if (ConfigCacheRegistry.getInstance().getProductCache().containsSymbol(symbol)) {
                wsCashTradingViewModel.bidsLiveData.postValue(list);
                return;
            }
            return;
        }
        // Other products post every update unconditionally.
        this.model.bidsLiveData.postValue(list);
    }

    @Override // websocket.subscriber.DepthSubscriber
    public final void onDepthSnapshot(ArrayList list) {
        boolean internalTrading;
        synchronized (this) {
            // Same flag and cache check as onDepthUpdate, but the snapshot list goes to
            // asksLiveData.
            internalTrading = this.internalTrading;
        }
        if (internalTrading) {
            WsCashTradingViewModel wsCashTradingViewModel = this.model;
            String symbol = this.symbol;
            wsCashTradingViewModel.getClass();
            if (ConfigCacheRegistry.getInstance().getProductCache().containsSymbol(symbol)) {
                wsCashTradingViewModel.asksLiveData.postValue(list);
                return;
            }
            return;
        }
        this.model.asksLiveData.postValue(list);
    }
}
