package app.idle;

import android.os.SystemClock;

/**
 * Time source of the idle queue: milliseconds since boot, which never jump with wall-clock
 * changes.
 */
public final class MonotonicClock {
    public long now() {
        return SystemClock.uptimeMillis();
    }
}
