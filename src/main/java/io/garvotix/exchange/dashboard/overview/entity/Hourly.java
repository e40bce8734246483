/*
 * Serializable holder for one sample: a long timestamp and a double value, with plain getters and
 * setters that check neither value.
 */
package io.garvotix.exchange.dashboard.overview.entity;

public final class Hourly implements java.io.Serializable {

    private long ts;
    private double v;

    public final long getTs() {
        return ts;
    }

    public final double getV() {
        return v;
    }

    public final void setTs(long ts) {
        this.ts = ts;
    }

    public final void setV(double v) {
        this.v = v;
    }
}
