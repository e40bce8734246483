package com.bumptech.glide.manager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

import app.datetime.JsonUtils;
import app.kline.subscriber.KLineSocketSubscriber;
import io.garvotix.exchange.trading.ui.entity.TradesBean;

/**
 * The recent trades of the K-line screen's symbol, newest first. Each trades message from the
 * socket is merged in, only the newest MAX_TRADES are kept, and the list is posted to the screen's
 * view model.
 */
public final class RecentTrades {
    public static final int MAX_TRADES = 50;

    /**
     * Newest first; trades of the same millisecond are told apart by price, quantity and side, so
     * a trade sent twice is kept once.
     */
    private static final Comparator<TradesBean> NEWEST_FIRST = (first, second) -> {
        int byTime = Long.compare(second.getT(), first.getT());
        if (byTime != 0) {
            return byTime;
        }
        int byPrice = String.valueOf(first.getP()).compareTo(String.valueOf(second.getP()));
        if (byPrice != 0) {
            return byPrice;
        }
        int byQuantity = String.valueOf(first.getQ()).compareTo(String.valueOf(second.getQ()));
        return byQuantity != 0 ? byQuantity : Boolean.compare(first.isBm(), second.isBm());
    };

    public final KLineSocketSubscriber owner;
    public final TreeSet<TradesBean> recentTrades = new TreeSet<>(NEWEST_FIRST);

    public RecentTrades(KLineSocketSubscriber owner) {
        this.owner = owner;
    }

    /**
     * Merges the trades of a "trades" or "market-trades" message and posts the newest
     * MAX_TRADES; postValue lets this run on the socket thread.
     */
    public final void merge(JSONObject message) {
        List<TradesBean> trades = parseTrades(message);
        if (trades.isEmpty()) {
            return;
        }
        synchronized (recentTrades) {
            recentTrades.addAll(trades);
            while (recentTrades.size() > MAX_TRADES) {
                recentTrades.pollLast();
            }
            owner.viewModel.tradesData.postValue(new ArrayList<>(recentTrades));
        }
    }

    /** The newest trade of a trades message, or null when it carries none. */
    public static TradesBean newestTrade(JSONObject message) {
        TradesBean newest = null;
        for (TradesBean trade : parseTrades(message)) {
            if (newest == null || trade.getT() > newest.getT()) {
                newest = trade;
            }
        }
        return newest;
    }

    /** The trades under "data", which holds an array of trades or a single one. */
    private static List<TradesBean> parseTrades(JSONObject message) {
        List<TradesBean> trades = new ArrayList<>();
        if (message == null) {
            return trades;
        }
        JSONArray array = message.optJSONArray("data");
        if (array != null) {
            List<TradesBean> parsed = JsonUtils.fromJsonList(TradesBean.class, array.toString());
            if (parsed != null) {
                for (TradesBean trade : parsed) {
                    if (trade != null) {
                        trades.add(trade);
                    }
                }
            }
            return trades;
        }
        JSONObject single = message.optJSONObject("data");
        if (single != null) {
            TradesBean trade = JsonUtils.fromJson(single.toString(), TradesBean.class);
            if (trade != null) {
                trades.add(trade);
            }
        }
        return trades;
    }
}
