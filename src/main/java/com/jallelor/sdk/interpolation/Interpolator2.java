package com.jallelor.sdk.interpolation;

import android.os.SystemClock;

/**
 * Moves from a start value to an end value over a duration. value() gives the value for the time
 * passed since start(); subclasses say how two values are blended at a fraction from 0 to 1.
 */
public abstract class Interpolator2<T> {
    protected final long duration;
    protected final T startValues;
    protected final T endValues;
    private long startTime = -1L;

    public Interpolator2(long duration, T startValue, T endValue) {
        this.duration = duration;
        this.startValues = startValue;
        this.endValues = endValue;
    }

    public abstract T interpolate(float fraction);

    public void start() {
        this.startTime = SystemClock.uptimeMillis();
    }

    public boolean isFinished() {
        return this.startTime >= 0 && SystemClock.uptimeMillis() - this.startTime >= this.duration;
    }

    /** Before start() this is the start value; after the duration it stays at the end value. */
    public T value() {
        if (this.startTime < 0) {
            return this.startValues;
        }
        float fraction = this.duration <= 0 ? 1f : Math.min(1f, (SystemClock.uptimeMillis() - this.startTime) / (float) this.duration);
        return interpolate(fraction);
    }
}
