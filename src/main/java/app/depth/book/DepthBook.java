/*
 * Keeps an order book as two price-keyed TreeMaps of DepthData, asks and bids, and applies
 * incremental updates to them. applyDelta inserts, updates or removes levels from a JSON delta.
 * checkCrossed clears both sides and calls the abstract notifyUpdate when the first bid lies above
 * the first ask. clearBook empties the maps and the bucket cache used by subclasses.
 * computeProgress scales row amounts to percentages for display.
 */
package app.depth.book;

import io.garvotix.exchange.trading.ui.entity.DepthData;
import io.garvotix.exchange.utils.LogUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.market.sort.PriceComparator;
import util.cachemap.ConcurrentMapHolder;

public abstract class DepthBook {
    /**
     * Static, so every book instance shares one lock. Subclasses take it around map and row
     * updates.
     */
    public static final Object LOCK = new Object();
    public final TreeMap asks = new TreeMap<>(new PriceComparator(10));
    public final TreeMap bids = new TreeMap<>(new PriceComparator(11));
    /**
     * Its cache maps bucket hash codes to soft references of bucket prices. clearBook empties it
     * together with the maps.
     */
    public final ConcurrentMapHolder depthCache = new ConcurrentMapHolder();

    // Sets each row's progress as a percentage of the given maximum amount.
    public static void computeProgress(ArrayList<DepthData> list, double max) {
        // Example: with max 12, a row of 3 gets progress 25. The loop stops at the first null row
        // and leaves later rows unchanged.
        for (DepthData d : list) {
            if (d == null) return;
            d.progress = (int) (d.amount * 100.0 / max);
        }
    }

    /**
     * Each array entry is read as [price, quantity]. A quantity of zero or less removes the level.
     * Otherwise an existing DepthData is updated in place, so rows that already hold that object
     * see the new amount; a new one is added only for an unseen price. Asks are applied before the
     * early return when the delta has no bids.
     */
    public void applyDelta(String symbol, JSONObject data) {
        JSONArray asksArr = data.optJSONArray("asks");
        JSONArray bidsArr = data.optJSONArray("bids");

        if (asksArr != null && asksArr.length() > 0) {
            for (int i = 0, n = asksArr.length(); i < n; i++) {
                JSONArray arr = asksArr.optJSONArray(i);
                double p = arr.optDouble(0);
                double q = arr.optDouble(1);
                if (q <= 0) {
                    asks.remove(p);
                } else {
                    if (asks.containsKey(p)) {
                        ((DepthData) asks.get(p)).amount = q;
                        ((DepthData) asks.get(p)).price = p;
                    } else {
                        asks.put(p, new DepthData(p, q));
                    }
                }
            }
        }
        if (bidsArr == null || bidsArr.length() <= 0) return;
        for (int i = 0, n = bidsArr.length(); i < n; i++) {
            JSONArray arr = bidsArr.optJSONArray(i);
            double p = arr.optDouble(0);
            double q = arr.optDouble(1);
            if (q <= 0) {
                bids.remove(p);
            } else {
                if (bids.containsKey(p)) {
                    ((DepthData) bids.get(p)).amount = q;
                    ((DepthData) bids.get(p)).price = p;
                } else {
                    bids.put(p, new DepthData(p, q));
                }
            }
        }
    }

    // Clears the book when the best bid is above the best ask.
    public final void checkCrossed() {
        // The check is skipped when either side has fewer than three levels.
        if (bids.size() < 3) return;
        if (asks.size() < 3) return;
        Map.Entry askEntry = asks.firstEntry();
        Map.Entry bidEntry = bids.firstEntry();
        // Compares both the map keys and the stored prices of the first entries. If either shows
        // the bid above the ask, the book counts as crossed.
        if ((Double) bidEntry.getKey() > (Double) askEntry.getKey() || ((DepthData) bidEntry.getValue()).price > ((DepthData) askEntry.getValue()).price) {
            LogUtil.e("ask:", "k:" + askEntry.getKey() + "v:" + ((DepthData) askEntry.getValue()).price);
            LogUtil.e("bid:", "k:" + bidEntry.getKey() + "v:" + ((DepthData) bidEntry.getValue()).price);
            clearBook();
            notifyUpdate();
        }
    }

    public void clearBook() {
        synchronized (LOCK) {
            asks.size();
            bids.size();
            asks.clear();
            bids.clear();
            depthCache.cache.clear();
        }
    }

    public abstract void notifyUpdate();
}
