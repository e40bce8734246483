package io.garvotix.exchange.trading.ui.entity;

/**
 * One trade of the market trades feed: price p and quantity q as decimal strings, time t in
 * milliseconds, and bm, true when the buyer was the maker (a sell-side trade).
 */
public class TradesBean {
    private String p;
    private String q;
    private long t;
    private boolean bm;

    public String getP() {
        return p;
    }

    public String getQ() {
        return q;
    }

    public long getT() {
        return t;
    }

    public boolean isBm() {
        return bm;
    }
}
