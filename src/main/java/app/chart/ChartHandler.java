/*
 * Process-wide handler that acts on a message only while a chart view is attached through its
 * public field. It acts on message code 301 alone, clearing that chart's highlight. Other codes,
 * and any message that arrives with no chart attached, cause no change.
 */
package app.chart;

import android.os.Handler;
import android.os.Message;

import com.wk.chart.ChartView;

public final class ChartHandler extends Handler {
    public ChartView chartView;
    public static ChartHandler instance;

    /**
     * Creates the instance on the first call. The method is synchronized so that two threads
     * making that first call at once cannot each build their own handler.
     */
    public static synchronized ChartHandler getInstance() {
        if (instance == null) instance = new ChartHandler();
        return instance;
    }

    private ChartHandler() {
    }

    @Override
    public final void handleMessage(Message msg) {
        ChartView chartView = this.chartView;
        if (chartView != null) {
            switch (msg.what) {
                // Only code 301 is acted on: it clears the attached chart's highlight.
                case 301:
                    chartView.clearHighlight();
                    return;
            }
            chartView.getClass();
        }
    }
}
