package io.garvotix.library.entity;

import java.io.Serializable;

/**
 * One candle of a k-line: open, high, low and close price, volume, its interval ("1" for one
 * minute, "1d" for a day, ...) and its start time in milliseconds. A volume of -1 marks a candle
 * that carries no volume.
 */
public class KLineEntity implements Serializable {

    public float o;
    public float h;
    public float l;
    public float c;
    public float v;
    public String i;
    public long ts;

    public double getOpenPrice() {
        return o;
    }

    public double getHighPrice() {
        return h;
    }

    public double getLowPrice() {
        return l;
    }

    public double getClosePrice() {
        return c;
    }

    public double getVolume() {
        return v;
    }

    public long getDate() {
        return ts;
    }

    /**
     * A candle without traded volume, whose prices only repeat the last price.
     */
    public boolean isNoVolume() {
        return v <= 0;
    }

    /** Closed above its open. */
    public boolean isGreen() {
        return c > o;
    }

    /** Closed below its open. */
    public boolean isRed() {
        return c < o;
    }
}
