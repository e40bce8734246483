/*
 * Feeds one symbol's WebSocket stream into a KLineViewModel. subscribe records the symbol and
 * empties the depth book and recent trades; onMessage routes each frame by channel, so depth
 * frames go to the depth cache, trades to the trade cache, live bars to EventBus, and history
 * bars, ETF values, position updates and daily summaries to view-model LiveData. Most channels
 * drop frames for other symbols, but history and futures pricing frames are not filtered. close
 * unsubscribes only from an active subscription but empties both caches every time.
 */
package app.kline.subscriber;

import android.text.TextUtils;

import com.bumptech.glide.manager.RecentTrades;

import app.kline.ui.IndicatorSettings;
import app.kline.ui.KLineUtils;
import app.loadstate.LoadResult;

import io.garvotix.exchange.kline.viewmodel.KLineViewModel;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.nvwsocket.beta.subscriber.SubscriberStatus;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;
import io.garvotix.exchange.trading.ui.entity.FuturesPricing;
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData;
import io.garvotix.exchange.trading.ui.entity.Summary;
import io.garvotix.exchange.trading.ui.futures.viewmodel.WsFuturesViewModel;
import io.garvotix.library.entity.KLineEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kline.feed.DepthFeed;
import kline.feed.KlineTradesFeed;

import websocket.subscriber.SummarySubscriber;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   K线Socket数据订阅
 */
public final class KLineSocketSubscriber extends SummarySubscriber {

    /**
     * Order book for the current symbol, fed by depth and depth-snapshot frames; it is given this
     * subscriber when constructed.
     */
    public final DepthFeed depthCache;
    public final RecentTrades tradeCache;
    /**
     * Candle interval from the indicator settings at construction; live bars with a different
     * interval are dropped, and parseKLine falls back to it when a frame has no i.
     */
    public String interval;
    public final KLineViewModel viewModel;
    /**
     * Becomes true once a snapshot for the current symbol is applied and goes back to false on
     * every subscribe.
     */
    public boolean snapshotReceived = false;

    public KLineSocketSubscriber(KLineViewModel viewModel, KlineTradesFeed Socket) {
        super(Socket);
        this.viewModel = viewModel;
        long currentTimeMillis = System.currentTimeMillis();
        interval = IndicatorSettings.getInstance().getDayTime().getKtimeName();
        depthCache = new DepthFeed(this);
        tradeCache = new RecentTrades(this);
    }

    @Override
    public void subscribe(String symbol) {
        // Setting IN_SUBSCRIBER here is what later lets close unsubscribe from the socket.
        status = SubscriberStatus.IN_SUBSCRIBER;
        this.symbol = symbol;
        socket.subscribe(symbol);

        // State left from a previous symbol is cleared so its levels and trades are not merged
        // into the new symbol's book and list.
        snapshotReceived = false;
        tradeCache.recentTrades.clear();
        depthCache.clearBook();
    }

    @Override
    public void close(boolean dispose) {
        // Unsubscribing happens once per subscription: the status moves to END_SUBSCRIBER, so a
        // repeated close only clears the caches.
        if (status == SubscriberStatus.IN_SUBSCRIBER) {
            status = SubscriberStatus.END_SUBSCRIBER;
            socket.unsubscribeAll();
        }
        depthCache.clearBook();
        tradeCache.recentTrades.clear();
    }

    @Override
    public void onMessage(JSONObject jo, String action, String channel) throws JSONException {
        // The superclass sees the frame first, then the socket through onResponse, before the
        // channel handling below.
        super.onMessage(jo, action, channel);
        socket.onResponse(channel, jo);
        switch (channel) {
            case "depth": {
                String frameSymbol = jo.optString("symbol");
                Objects.toString(jo.optJSONObject("data"));
                // Deltas whose symbol differs from the subscribed one are ignored.
                if (TextUtils.equals(symbol, frameSymbol)) {
                    depthCache.applyDelta(frameSymbol, jo.optJSONObject("data"));
                }
                break;
            }
            case "depth-snapshot": {
                String frameSymbol = jo.optString("symbol");
                Objects.toString(jo.optJSONObject("data"));
                if (TextUtils.equals(symbol, frameSymbol)) {
                    // A snapshot replaces the book: it is emptied first, then the snapshot data
                    // goes through the same delta path as incremental updates.
                    depthCache.clearBook();
                    snapshotReceived = true;
                    depthCache.applyDelta(frameSymbol, jo.optJSONObject("data"));
                }
                break;
            }
            case "bar": {
                // Bar frames carry their symbol under s rather than symbol.
                String frameSymbol = jo.optString("s");
                if (TextUtils.equals(symbol, frameSymbol)) {
                    KLineEntity entity = parseKLine(jo.optJSONObject("data"));
                    // A live candle is posted only when its interval matches, ignoring case, and
                    // the history load has succeeded, so no update is sent before the chart has
                    // its base candles.
                    if (entity.i.equalsIgnoreCase(interval) && viewModel.kLineData.getValue() != null
                            && ((LoadResult) viewModel.kLineData.getValue()).isSuccess()) {
                        EventBus.getDefault().post(entity);
                    }
                }
                break;
            }
            case "market-trades": {
                String frameSymbol = jo.optString("symbol");
                if (TextUtils.equals(symbol, frameSymbol)) {
                    tradeCache.merge(jo);
                }
                break;
            }
            case "trades": {
                String frameSymbol = jo.optString("symbol");
                if (TextUtils.equals(symbol, frameSymbol)) {
                    tradeCache.merge(jo);
                }
                break;
            }
            case "barhist":
                jo.toString();
                // An absent or empty data array leaves kLineData unchanged.
                JSONArray array = jo.optJSONArray("data");
                if (array != null && array.length() >= 1) {
                    int length = array.length();
                    List<KLineEntity> list = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        list.add(parseKLine(array.optJSONObject(i)));
                    }
                    // Candles are aligned by KLineUtils before the whole list is posted as one
                    // successful LoadResult, replacing the previous chart data.
                    KLineUtils.alignCandles(list);
                    viewModel.kLineData.postValue(new LoadResult<>(list));
                }
                break;
            case "leveraged-etf-nav": {
                String frameSymbol = jo.optString("s");
                // This channel accepts any symbol for which isSubscribed is true instead of
                // comparing with the current symbol.
                if (isSubscribed(frameSymbol)) {
                    String p = jo.optJSONObject("data").optString("p");
                    viewModel.etfNavData.postValue(p);
                }
                break;
            }
            case "futures-pricing-data": {
                FuturesPricingData fpd = FuturesPricingData.parseJsonData(jo);
                // update unRealizedPnl
                // Positions not loaded (or never loaded, as for a spot symbol) have nothing to reprice.
                FuturesAllPosition data = viewModel.getFuturesAllPosition();
                if (data != null) {
                    WsFuturesViewModel.FuturesPositionHelper.applyPricingData(data, fpd);
                    viewModel.positionData.postValue(new LoadResult<>(data));
                }
                // update close for market data
                for (FuturesPricing pricing : fpd.contracts) {
                    MarketDataUIEntity entity = MarketAllViewModel.getEntity(pricing.symbol);
                    if (entity != null) {
                        entity.setC(pricing.lastPrice);
                    }
                }
                break;
            }
            case "futures-account-update": {
                // Account updates apply only to positions already loaded: with no LoadResult, or
                // one without data, the frame is dropped.
                if (viewModel.positionData.getValue() == null) {
                    break;
                }
                if (((LoadResult) viewModel.positionData.getValue()).data != null) {
                    FuturesAllPosition data = (FuturesAllPosition) ((LoadResult) viewModel.positionData.getValue()).data;
                    boolean isDataUpdateSuccess = WsFuturesViewModel.FuturesPositionHelper.parseAccountPosition(data, jo);
                    // The same position object is reposted in a new LoadResult only when parsing
                    // reports success.
                    if (isDataUpdateSuccess) {
                        viewModel.positionData.postValue(new LoadResult<>(data));
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onSummary(Summary summary) {
        // Only the daily summary reaches the view model; summaries for other intervals are
        // ignored.
        if (TextUtils.equals(summary.i, "1d"))
            viewModel.summaryData.postValue(summary);
    }

    /**
     * Prices and volume arrive as strings and are parsed to float, e.g. "c":"123.5" becomes
     * 123.5f; a missing field gives an empty string, on which Float.parseFloat throws
     * NumberFormatException, while a missing ts becomes 0.
     */
    public KLineEntity parseKLine(JSONObject data) {
        KLineEntity entity = new KLineEntity();
        entity.c = Float.parseFloat(data.optString("c"));
        entity.h = Float.parseFloat(data.optString("h"));
        entity.i = data.optString("i", interval);
        entity.l = Float.parseFloat(data.optString("l"));
        entity.o = Float.parseFloat(data.optString("o"));
        entity.v = Float.parseFloat(data.optString("v"));
        entity.ts = data.optLong("ts");
        return entity;
    }
}
