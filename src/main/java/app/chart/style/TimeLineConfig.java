/*
 * Adds a time-line width and color that the parser sets, plus a fixed grid color.
 */
package app.chart.style;

import android.content.Context;

public final class TimeLineConfig extends ChartConfig {
    public float timeLineWidth = 3f;
    public int timeLineColor = 0xFFBCDDFF;
    public final int timeLineGridColor = 0xFF1C3552;

    public TimeLineConfig(Context context) {
        super(context);
    }
}
