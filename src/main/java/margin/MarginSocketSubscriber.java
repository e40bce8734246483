/*
 * Receives margin-trading websocket traffic through DepthSubscriber and turns each topic into a
 * post on one LiveData of WsMarginTradingViewModel. onMessage first passes the message to the
 * parent, then branches on the topic m. The trades, margin-balance and ref-px branches drop data
 * for symbols that isSubscribed rejects. Socket state, daily summaries and depth updates and
 * snapshots arrive through separate callbacks and are posted unchanged. Every post uses postValue,
 * so these callbacks can run off the main thread.
 */
package margin;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.manager.RecentTrades;
import com.neovisionaries.ws.client.WebSocketState;

import app.datetime.JsonUtils;
import app.kline.ui.KLineUtils;
import app.loadstate.LoadResult;

import socket.SocketConfig;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.kline.entity.OrderNewSocket;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.ui.entity.Summary;
import io.garvotix.exchange.trading.ui.entity.TradesBean;
import io.garvotix.exchange.trading.ui.leverage.entity.MarginBalance;
import io.garvotix.exchange.trading.ui.leverage.entity.MarginRiskBalance;
import io.garvotix.exchange.trading.ui.leverage.viewmodel.WsMarginTradingViewModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import websocket.subscriber.DepthSubscriber;

/**
 * Margin-trading websocket subscriber: routes the order, trades, margin-balance, margin-risk,
 * ref-px and barhist messages, the socket state, the daily summary and the depth lists into
 * {@link WsMarginTradingViewModel}.
 */
public final class MarginSocketSubscriber extends DepthSubscriber {
    public final WsMarginTradingViewModel marginViewModel;

    public MarginSocketSubscriber(
            final WsMarginTradingViewModel marginTradingViewModel, SocketConfig accountConfig) {
        super(accountConfig);
        this.marginViewModel = marginTradingViewModel;
        System.currentTimeMillis();
    }

    @Override
    public final void subscribe(String symbol) {
        super.subscribe(symbol);
    }

    @Override
    public final void close(boolean force) {
        super.close(force);
    }

    @Override
    public final void onMessage(JSONObject msg, String e, String m) throws JSONException {
        super.onMessage(msg, e, m);
        // m is dereferenced directly, so a null topic throws NullPointerException here before the
        // later TextUtils.equals checks are reached.
        if (m.equals("order")) {
            String ac = msg.optString("ac");
            // An order message with an empty or missing ac is ignored, and so is a payload that
            // parses to null.
            if (!TextUtils.isEmpty(ac)) {
                OrderNewSocket orderSocket =
                        JsonUtils.fromJson2(msg.optString("data"), OrderNewSocket.class);

                if (orderSocket != null) {
                    marginViewModel.onOrderNew(orderSocket);
                }
            }
        } else if (m.equals("trades")) {

            String symbol = msg.optString("symbol");
            // Trades for symbols that are not subscribed are ignored.
            boolean sameSymbol = isSubscribed(symbol);

            if (sameSymbol) {
                // Only the newest trade in the message is used: the whole bean goes to
                // leverageList and its price p goes to fundingRates.
                TradesBean tradesBean = RecentTrades.newestTrade(msg);
                if (tradesBean != null) {

                    marginViewModel.leverageList.postValue(tradesBean);

                    marginViewModel.fundingRates.postValue(tradesBean.getP());

                    MarketAllViewModel marketAllViewModel =
                            BMApplication.getInstance().getMarketAllViewModel();
                    // The trade is also applied to the app-wide market view model under the symbol
                    // currently held in symbolData, not the symbol from the message.
                    marketAllViewModel.applyTrade(
                            (String) marginViewModel.symbolData.getValue(), tradesBean);
                }
            }
        } else if (TextUtils.equals(m, "margin-balance")) {
            MarginBalance marginBalance = MarginBalance.socketJson2Data(msg.optJSONObject("data"));

            // The symbol is taken from the parsed balance, not from the message envelope.
            final String symbol = marginBalance.getSymbol();
            boolean sameSymbol = isSubscribed(symbol);

            if (sameSymbol) {
                JsonUtils.toJson2(marginBalance);
                marginViewModel.marginBalance.postValue(new LoadResult<>(marginBalance));
            }
        } else if (TextUtils.equals(m, "margin-risk")) {
            MarginRiskBalance riskBalance = MarginRiskBalance.socketJsonData(msg.optJSONObject("data"));

            // Risk updates are posted without any symbol check.
            marginViewModel.marginRequestResult.postValue(new LoadResult<>(riskBalance));
        } else if (TextUtils.equals(m, "ref-px")) {

            // The pair is built as symbol plus "/" plus qa, so "BTC" with qa "USDT" gives
            // "BTC/USDT" before the subscription check; a message with no data object throws here.
            String symbol = msg.optString("symbol") + "/" + msg.optJSONObject("data").optString("qa");
            boolean sameSymbol = isSubscribed(symbol);

            if (sameSymbol) {
                String lr = msg.optJSONObject("data").optString("p");

                marginViewModel.lastPrice.postValue(lr);
            }
        } else if (m.equals("barhist")) {
            msg.toString();
            JSONArray array = msg.optJSONArray("data");
            // A missing or empty data array posts nothing.
            if (array == null || array.length() < 1) {
                return;
            }
            int length = array.length();
            ArrayList candleList = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                // Each entry is parsed by the parent's parseKLine, and alignCandles then runs on
                // the whole list before it is wrapped and posted to marginHistory.
                candleList.add(parseKLine(array.optJSONObject(i)));
            }

            MutableLiveData historyData;
            historyData = marginViewModel.marginHistory;
            KLineUtils.alignCandles(candleList);
            LoadResult result = new LoadResult<>(candleList);
            historyData.postValue(result);
        }
    }

    @Override
    public final void onStateChanged(WebSocketState state) {
        // Every socket state change is posted to marginRates as received, with no filtering.
        marginViewModel.marginRates.postValue(state);
    }

    @Override
    public final void onSummary(Summary summary) {
        String interval = summary.i;
        // Only daily ("1d" interval) summaries are forwarded. All others are dropped.
        boolean matches = TextUtils.equals(interval, "1d");
        if (matches) {
            marginViewModel.orderBook.postValue(summary);
        }
    }

    @Override
    public final void onDepthUpdate(ArrayList data) {
        synchronized (this) {}

        // Incremental depth lists go to openOrders2 and full snapshots to stopOrders, each posted
        // as received.
        marginViewModel.openOrders2.postValue(data);
    }

    @Override
    public final void onDepthSnapshot(ArrayList data) {
        synchronized (this) {}

        marginViewModel.stopOrders.postValue(data);
    }
}
