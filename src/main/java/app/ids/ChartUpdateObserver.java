/*
 * Dispatches a chart data source's Observable notifications on the ObserverArg it sends. INIT
 * cancels any scroll, zeroes the scroll offsets and clears dataReady. It then falls through to
 * ADD's render-data rebuild and REFRESH's range reset and redraw. PUSH and REFRESH skip the
 * rebuild. NORMAL rebuilds and marks data ready without posting a redraw.
 */
package app.ids;

import chart.render.IndicatorRenderer;
import com.wk.chart.ChartView;
import com.wk.chart.enumeration.ObserverArg;

import java.util.Observable;
import java.util.Observer;

public final class ChartUpdateObserver implements Observer {
    public final ChartView chart;

    public ChartUpdateObserver(ChartView chart) {
        this.chart = chart;
    }

    @Override
    public final void update(Observable o, Object arg) {
        // An arg that is not an ObserverArg throws ClassCastException, and a null arg throws
        // NullPointerException at the switch.
        switch ((ObserverArg) arg) {
            case NORMAL:
                chart.updateRenderData();
                chart.dataReady = true;
                break;
            case INIT: {
                chart.scroller.forceFinished(true);
                chart.lastScrollX = 0;
                chart.scrollOffset = 0f;
                IndicatorRenderer renderer = chart.indicatorRenderer;
                renderer.setScrollOffset(0f);
                // Stays false even though INIT goes on to rebuild render data; in this observer
                // only NORMAL sets it back to true.
                chart.dataReady = false;
            }
            // falls through
            case ADD:
                chart.updateRenderData();
                // falls through
            case PUSH:
            case REFRESH: {
                IndicatorRenderer renderer = chart.indicatorRenderer;
                // With no data the range is left alone, but a redraw is still posted
                if (renderer.dataSet != null && renderer.dataSet.size > 0) {
                    renderer.resetDataRange();
                }
                chart.postInvalidateOnAnimation();
                break;
            }
            case CONFIG_CHANGE:
                chart.onConfigChanged();
                break;
            default:
                break;
        }
    }
}
