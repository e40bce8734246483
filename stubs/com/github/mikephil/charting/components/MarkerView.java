// Stand-in for MPAndroidChart's marker view, the box shown at a highlighted entry.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Inflates the given layout; subclasses fill it in refreshContent. The chart then draws it next
 * to the highlighted point, shifted by its own left and top offsets and kept inside the chart.
 */
public class MarkerView extends RelativeLayout {
    private Chart chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The chart the marker is shown on; the marker keeps inside its bounds.
     */
    public Chart getChartView() {
        return chartView;
    }

    public void setChartView(Chart chart) {
        this.chartView = chart;
    }

    /**
     * Called with the highlighted entry before the marker is drawn; lays the marker out for it.
     */
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        offsetLeftAndRight(0);
        offsetTopAndBottom(0);
    }

    /**
     * Draws the marker with its offset from (posX, posY), moved back inside the chart (or the
     * canvas, without a chart) where it would stick out.
     */
    public void draw(Canvas canvas, float posX, float posY) {
        int chartWidth = chartView != null ? chartView.getWidth() : canvas.getWidth();
        int chartHeight = chartView != null ? chartView.getHeight() : canvas.getHeight();
        if (isLayoutRequested()) {
            // Texts set after refreshContent changed the size.
            int left = getLeft();
            int top = getTop();
            measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            layout(left, top, left + getMeasuredWidth(), top + getMeasuredHeight());
        }
        float x = posX + getLeft();
        float y = posY + getTop();
        if (x + getWidth() > chartWidth) {
            x = posX - getLeft() - getWidth();
        }
        if (y + getHeight() > chartHeight) {
            y = posY - getTop() - getHeight();
        }
        x = Math.max(0, x);
        y = Math.max(0, y);
        int count = canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restoreToCount(count);
    }
}
