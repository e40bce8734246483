// Stand-in for MPAndroidChart's line chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Draws each data set of its LineData as a line in the set's colour, with circles at the entries
 * when enabled, and at a highlighted entry crossing lines in the set's highlight colour plus the
 * marker view.
 */
public class LineChart extends BarLineChartBase<LineData> {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStyle(Paint.Style.FILL);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean isEmpty() {
        return data == null || data.getEntryCount() == 0;
    }

    @Override
    protected void computeXRange() {
        if (data.getEntryCount() == 0) {
            xMin = 0f;
            xMax = 1f;
            return;
        }
        xMin = data.getXMin();
        xMax = data.getXMax();
    }

    @Override
    protected float dataYMin() {
        return data.getEntryCount() == 0 ? 0f : data.getYMin();
    }

    @Override
    protected float dataYMax() {
        return data.getEntryCount() == 0 ? 1f : data.getYMax();
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        RectF content = viewPortHandler.getContentRect();
        if (isEmpty() || x < content.left || x > content.right) {
            return null;
        }
        float value = valueX(x);
        Entry best = null;
        int bestSet = 0;
        List<LineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            Entry e = sets.get(i).getEntryClosestTo(value);
            // Only the x distance decides, and an equal distance keeps the earlier set.
            // MPAndroidChart picks among the sets' closest entries by pixel distance in both x and
            // y.
            if (e != null && (best == null || Math.abs(e.getX() - value) < Math.abs(best.getX() - value))) {
                best = e;
                bestSet = i;
            }
        }
        return best == null ? null : new Highlight(best.getX(), bestSet);
    }

    private Entry highlightedEntry() {
        if (highlighted == null || highlighted.length == 0 || data == null) {
            return null;
        }
        Highlight h = highlighted[0];
        if (h.getDataSetIndex() >= data.getDataSets().size()) {
            return null;
        }
        return data.getDataSets().get(h.getDataSetIndex()).getEntryClosestTo(h.getX());
    }

    @Override
    protected void drawData(Canvas canvas) {
        // Circles get a fixed 2 dp radius here, while MPAndroidChart takes the radius from each
        // data set.
        float radius = 2 * getResources().getDisplayMetrics().density;
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            path.reset();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = pixelX(e.getX());
                float y = pixelY(e.getY());
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(path, linePaint);
            if (set.isDrawCirclesEnabled()) {
                circlePaint.setColor(set.getColor());
                for (Entry e : entries) {
                    canvas.drawCircle(pixelX(e.getX()), pixelY(e.getY()), radius, circlePaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                // Value labels take the line colour, the x-axis text size and the value axis's
                // formatter here, while MPAndroidChart uses each data set's value text colour,
                // text size and value formatter.
                labelPaint.setColor(set.getColor());
                labelPaint.setTextSize(xAxis.textSize);
                for (Entry e : entries) {
                    String text = valueAxis().getValueFormatter().format(e.getY());
                    canvas.drawText(text, pixelX(e.getX()) - labelPaint.measureText(text) / 2,
                            pixelY(e.getY()) - radius * 2, labelPaint);
                }
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas) {
        Entry e = highlightedEntry();
        if (e == null) {
            return;
        }
        LineDataSet set = data.getDataSets().get(highlighted[0].getDataSetIndex());
        RectF content = viewPortHandler.getContentRect();
        highlightPaint.setColor(set.getHighLightColor());
        highlightPaint.setPathEffect(set.getDashPathEffectHighlight());
        float x = pixelX(e.getX());
        float y = pixelY(e.getY());
        canvas.drawLine(x, content.top, x, content.bottom, highlightPaint);
        canvas.drawLine(content.left, y, content.right, y, highlightPaint);
    }

    @Override
    protected void drawMarker(Canvas canvas) {
        Entry e = highlightedEntry();
        if (e == null || marker == null) {
            return;
        }
        marker.refreshContent(e, highlighted[0]);
        marker.draw(canvas, pixelX(e.getX()), pixelY(e.getY()));
    }
}
