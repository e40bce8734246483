// Stand-in for MPAndroidChart's point type.
package com.github.mikephil.charting.utils;

/**
 * A point in chart pixels.
 */
public class MPPointF {
    public float x;
    public float y;

    private MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }
}
