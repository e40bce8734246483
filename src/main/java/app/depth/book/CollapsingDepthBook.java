/*
 * Turns the raw ask and bid maps kept by DepthBook into fixed-length display rows, and can merge
 * price levels into coarser buckets. applyDelta updates the maps under the shared LOCK. At most
 * about every 400 ms it then runs checkCrossed and rebuild. rebuild calls buildSide to fill
 * askRows or bidRows, then trimToLimit to make them exactly depthLimit long, and hands copies to
 * the abstract onAsksUpdated and onBidsUpdated. matchesFilter marks rows whose price appears in
 * priceFilter.
 */
package app.depth.book;

import io.garvotix.exchange.kline.util.DepthType;
import io.garvotix.exchange.trading.ui.entity.DepthData;
import io.garvotix.exchange.trading.ui.leverage.entity.CollapseDecimals;

import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.market.sort.PriceComparator;

public abstract class CollapsingDepthBook extends DepthBook {
    /**
     * When this is null, or when it reports the scale as its maximum, buildSide lists book levels
     * as they are instead of bucketing them.
     */
    public CollapseDecimals collapseDecimals;
    public int decimalScale = 0;
    public int depthLimit = 20;
    public DepthType depthType = DepthType.DEF;
    /**
     * Holds Double prices. matchesFilter sets a row's hasOrder flag when the row's price, rounded
     * per side in bucket mode, equals one of them.
     */
    public HashSet priceFilter = new HashSet();
    /**
     * Zero means no rebuild has run yet, which makes the next delta rebuild.
     */
    public long lastUpdateTime = 0L;
    /**
     * Lets rebuild run even when a side has four or fewer levels.
     */
    public boolean forceUpdate = false;
    public volatile ArrayList askRows = new ArrayList(21);
    public volatile ArrayList bidRows = new ArrayList(21);

    @Override
    public final void applyDelta(String symbol, JSONObject data) {
        synchronized (LOCK) {
            // Deltas that arrive between rebuilds still reach the maps here, so the next rebuild
            // includes them. Example: after a rebuild at t=1000 ms, a delta at 1300 only updates
            // the maps, while a delta at 1402 rebuilds.
            super.applyDelta(symbol, data);
            // Rebuild at most every ~400 ms unless the rows are still empty.
            if (lastUpdateTime == 0L || System.currentTimeMillis() - lastUpdateTime > 401
                    || askRows.isEmpty() || bidRows.isEmpty()) {
                // This runs before rebuild so that a crossed book is cleared first. After
                // clearing, both maps are empty and rebuild does nothing unless forceUpdate is
                // set; the empty rows then make the next delta rebuild again.
                checkCrossed();
                rebuild();
                lastUpdateTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Appends one side's rows to out, sets each row's progress against the largest amount seen,
     * and reverses ask rows. The row cap is checked against out's size, so out is expected to
     * start empty.
     */
    public final void buildSide(int scale, int limit, boolean isAsk, ArrayList out) {
        TreeMap source = isAsk ? this.asks : this.bids;
        if (source.isEmpty()) return;

        double totalQty = 0;

        boolean isMaxDecimal = collapseDecimals == null || collapseDecimals.isMax(scale);

        // Max-precision path: the book's own DepthData objects go into out. Their hasOrder and
        // progress fields are therefore changed in place, and later deltas that update those
        // levels also change these rows.
        if (isMaxDecimal) {
            for (Iterator vit = source.values().iterator(); vit.hasNext(); ) {
                DepthData d = (DepthData) vit.next();
                if (out.size() >= limit) break;
                if (d.amount == 0 || d.price == 0) {
                    // Levels with zero amount or price are removed from the book itself through
                    // the values iterator, not just skipped.
                    vit.remove();
                } else {
                    totalQty = Math.max(totalQty, d.amount);
                    d.hasOrder = matchesFilter(d.price, isAsk, true);
                    out.add(d);
                }
            }
        } else {
            // Bucket mode builds new DepthData rows keyed by bucket price, so book entries are
            // left untouched.
            TreeMap collapsed = new TreeMap<>(isAsk ? new PriceComparator(10) : new PriceComparator(11));
            java.util.Iterator it = source.keySet().iterator();
            // The size check runs before a key is added, so one bucket beyond limit can be
            // created; trimToLimit in rebuild later cuts the list to depthLimit.
            while (it.hasNext() && collapsed.size() <= limit) {
                Double key = (Double) it.next();
                DepthData orig = (DepthData) source.get(key);
                // Bucket prices are cached per price, scale and side.
                int hashCode = orig.getHashCode(scale, isAsk);
                ConcurrentHashMap cache = depthCache.cache;
                Double bucketKey;
                // A cleared SoftReference yields null, so the bucket key is recomputed and cached
                // again. clearBook empties this cache.
                if (cache.containsKey(hashCode)) {
                    bucketKey = (Double) ((SoftReference) cache.get(hashCode)).get();
                    if (bucketKey == null) {
                        bucketKey = orig.getKeyWithDeep(scale, isAsk);
                        cache.put(hashCode, new SoftReference<>(bucketKey));
                    }
                } else {
                    bucketKey = orig.getKeyWithDeep(scale, isAsk);
                    cache.put(hashCode, new SoftReference<>(bucketKey));
                }
                if (collapsed.containsKey(bucketKey)) {
                    DepthData bucket = (DepthData) collapsed.get(bucketKey);
                    // Merged amounts add up. Example: levels of 2.0 and 3.5 in the same bucket
                    // give a row of 5.5. hasOrder is overwritten with the result for the latest
                    // merged price.
                    bucket.amount += orig.amount;
                    totalQty = Math.max(totalQty, bucket.amount);
                    bucket.hasOrder = matchesFilter(key, isAsk, false);
                } else {
                    double p = bucketKey.doubleValue();
                    totalQty = Math.max(totalQty, orig.amount);
                    boolean hasOrder = matchesFilter(key.doubleValue(), isAsk, false);
                    collapsed.put(bucketKey, new DepthData(p, orig.amount, hasOrder));
                }
            }
            out.addAll(collapsed.values());
        }

        computeProgress(out, totalQty);
        // Ask rows come out in the reverse of the book's key order. trimToLimit pads and trims
        // asks at the front to match.
        if (isAsk) Collections.reverse(out);
    }

    // Pads with empty rows or drops extra rows so the list has depthLimit entries.
    public final void trimToLimit(ArrayList list, boolean isAsk) {
        // Example: with depthLimit 20 and 17 rows, three DepthData(0, 0) rows are added, at the
        // front for asks and at the end for bids.
        if (list.size() < depthLimit) {
            int deficit = depthLimit - list.size();
            for (int k = 0; k < deficit; k++) {
                if (isAsk) list.add(0, new DepthData(0, 0));
                else list.add(new DepthData(0, 0));
            }
        } else if (list.size() > depthLimit) {
            for (int i = depthLimit, n = list.size(); i < n; i++) {
                if (isAsk) list.remove(0);
                else list.remove(i);
            }
        }
    }

    @Override
    public final void clearBook() {
        super.clearBook();
        synchronized (LOCK) {
            if (askRows != null) askRows.clear();
            if (bidRows != null) bidRows.clear();
        }
    }

    /**
     * Returns false for a null or empty filter. With exactMatch the raw price is compared.
     * Otherwise asks are rounded up and bids down to decimalScale first; for example, 1.2345 at
     * scale 2 becomes 1.24 for an ask and 1.23 for a bid. Matching uses exact double equality.
     */
    public final boolean matchesFilter(double price, boolean isAsk, boolean exactMatch) {
        if (priceFilter == null) return false;
        if (priceFilter.isEmpty()) return false;
        Iterator it = priceFilter.iterator();
        double matchPrice = price;
        if (!exactMatch) {
            if (isAsk) matchPrice = BigDecimal.valueOf(price).setScale(decimalScale, BigDecimal.ROUND_UP).doubleValue();
            else matchPrice = BigDecimal.valueOf(price).setScale(decimalScale, BigDecimal.ROUND_DOWN).doubleValue();
        }
        while (it.hasNext()) {
            if (((Double) it.next()).doubleValue() == matchPrice) return true;
        }
        return false;
    }

    /**
     * rebuild reads decimalScale, depthType and priceFilter on every call. This lets changes to
     * them take effect without waiting for the next delta.
     */
    public final void refresh() {
        synchronized (LOCK) {
            rebuild();
        }
    }

    /**
     * Needs more than four levels on both sides unless forceUpdate is set. DEF rebuilds both
     * sides, BID only bids, and every other type only asks; each side uses decimalScale as its
     * scale. This method takes no lock itself; applyDelta and refresh call it under LOCK.
     */
    public final void rebuild() {
        if (asks.size() > 4 && bids.size() > 4 || forceUpdate) {
            int scale;

            if (depthType == DepthType.DEF) {
                scale = decimalScale;

                // The row lists are cleared and refilled in place on the socket thread, so the
                // callbacks receive copies, which no later rebuild changes.
                askRows.clear();
                buildSide(scale, depthLimit, true, askRows);
                trimToLimit(askRows, true);
                onAsksUpdated(new ArrayList(askRows));

                scale = decimalScale;

                bidRows.clear();
                buildSide(scale, depthLimit, false, bidRows);
                trimToLimit(bidRows, false);
                onBidsUpdated(new ArrayList(bidRows));
            } else if (depthType == DepthType.BID) {
                scale = decimalScale;

                bidRows.clear();
                buildSide(scale, depthLimit, false, bidRows);
                trimToLimit(bidRows, false);
                onBidsUpdated(new ArrayList(bidRows));
            } else {
                scale = decimalScale;

                askRows.clear();
                buildSide(scale, depthLimit, true, askRows);
                trimToLimit(askRows, true);
                onAsksUpdated(new ArrayList(askRows));
            }
        }
    }

    /**
     * Receives a copy of the ask rows after each rebuild that includes asks.
     */
    public abstract void onAsksUpdated(ArrayList rows);

    public abstract void onBidsUpdated(ArrayList rows);
}
