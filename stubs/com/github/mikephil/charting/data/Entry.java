// Stand-in for MPAndroidChart's data point.
package com.github.mikephil.charting.data;

/**
 * One point: its x and y values and any object the app attaches to it.
 */
public class Entry {
    private final Object data;
    private final float x;
    private final float y;

    public Entry(Object data, float x, float y) {
        this.data = data;
        this.x = x;
        this.y = y;
    }

    public Object getData() {
        return data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
