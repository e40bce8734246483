package app.loader;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Background loader of a chart: work posted to handler runs in order on its own thread, away from
 * the main thread.
 */
public final class ChartConfig {
    public final HandlerThread thread;
    public final Handler handler;

    public ChartConfig() {
        thread = new HandlerThread("chart-loader");
        thread.start();
        handler = new Handler(thread.getLooper());
    }
}
