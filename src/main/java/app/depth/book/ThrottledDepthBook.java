/*
 * Keeps the book without bucketing and pushes full snapshots of both sides to the abstract
 * onSnapshot at most every two seconds. applyDelta updates the maps first. Then, under LOCK, it
 * collects asks and bids, with progress set against the largest amount among the first 20 rows.
 */
package app.depth.book;

import io.garvotix.exchange.trading.ui.entity.DepthData;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class ThrottledDepthBook extends DepthBook {
    public final int depthLimit = 20;
    /**
     * Starts at 0, so the first delta always pushes a snapshot.
     */
    public long lastPushTime = 0L;

    @Override
    public final void applyDelta(String symbol, JSONObject data) {
        super.applyDelta(symbol, data);
        synchronized (LOCK) {
            // Push a snapshot at most every two seconds.
            if (System.currentTimeMillis() - lastPushTime >= 2000) {
                onSnapshot(collectAsks(), collectBids());
                lastPushTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Returns the book's own DepthData objects in key order, so progress is written onto the
     * stored entries.
     */
    public final ArrayList collectAsks() {
        ArrayList list = new ArrayList();
        double totalQty = 0;
        java.util.Iterator it = asks.keySet().iterator();
        while (it.hasNext()) {
            DepthData d = (DepthData) asks.get(it.next());
            // Every ask is listed, but only the first 20 rows set the progress max because the
            // size is checked strictly before adding. Deeper rows can exceed 100.
            if (d.amount > totalQty && list.size() < depthLimit) totalQty = d.amount;
            list.add(d);
        }
        computeProgress(list, totalQty);
        return list;
    }

    public final ArrayList collectBids() {
        ArrayList list = new ArrayList();
        double totalQty = 0;
        java.util.Iterator it = bids.keySet().iterator();
        while (it.hasNext()) {
            DepthData d = (DepthData) bids.get(it.next());
            list.add(d);
            // Bids are added before the check, so size <= depthLimit covers the same first 20 rows
            // as the ask check.
            if (d.amount > totalQty && list.size() <= depthLimit) totalQty = d.amount;
        }
        computeProgress(list, totalQty);
        return list;
    }

    public abstract void onSnapshot(ArrayList askData, ArrayList bidData);
}
