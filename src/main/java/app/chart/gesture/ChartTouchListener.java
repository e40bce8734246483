package app.chart.gesture;

import android.view.GestureDetector;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Base of the chart touch handlers: it owns the gesture detector fed by the chart's touches, the
 * current touch mode and the entry highlighted by the last tap.
 */
public abstract class ChartTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    public final Chart chart;
    public final GestureDetector gestureDetector;
    /**
     * 0 while no gesture is under way; subclasses set their own modes once a drag starts.
     */
    public int touchMode = 0;
    public Highlight lastHighlighted;

    public ChartTouchListener(Chart chart) {
        this.chart = chart;
        this.gestureDetector = new GestureDetector(chart.getContext(), this);
    }
}
