// Stand-in for MPAndroidChart's base of round charts (pie and radar).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import app.chart.gesture.PieRadarTouchListener;

/**
 * A round chart centred in its content area that can be turned by dragging. Angles are in
 * degrees, 0 at three o'clock and growing clockwise; the rotation angle is where the first slice
 * starts. Touches go to a PieRadarTouchListener.
 */
public abstract class PieRadarChartBase<T> extends Chart<T> {
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean dragDecelerationEnabled = false;

    public PieRadarChartBase(Context context) {
        this(context, null);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        chartTouchListener = new PieRadarTouchListener(this);
    }

    @Override
    protected void calculateOffsets() {
        float pad = 8 * getResources().getDisplayMetrics().density;
        viewPortHandler.setOffsets(pad, pad, pad, pad);
    }

    public float getRadius() {
        RectF content = viewPortHandler.getContentRect();
        return Math.min(content.width(), content.height()) / 2f;
    }

    public float getRawRotationAngle() {
        return rotationAngle;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    /**
     * Sets where the first slice starts, kept within 0 to 360 degrees.
     */
    public void setRotationAngle(float angle) {
        rotationAngle = ((angle % 360f) + 360f) % 360f;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public boolean isDragDecelerationEnabled() {
        return dragDecelerationEnabled;
    }

    public float distanceToCenter(float x, float y) {
        MPPointF c = getCenterOffsets();
        float dx = x - c.x;
        float dy = y - c.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * The angle of the point as seen from the centre.
     */
    public float getAngleForPoint(float x, float y) {
        MPPointF c = getCenterOffsets();
        double angle = Math.toDegrees(Math.atan2(y - c.y, x - c.x));
        return (float) ((angle + 360.0) % 360.0);
    }

    /**
     * The index of the entry drawn at the angle, or -1 for none.
     */
    public abstract int getIndexForAngle(float angle);

    /**
     * The highlight of the entry under the point, or null outside the chart.
     */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (data == null || distanceToCenter(x, y) > getRadius()) {
            return null;
        }
        float angle = getAngleForPoint(x, y) / animator.getPhaseY();
        int index = getIndexForAngle(angle);
        return index < 0 ? null : new Highlight(index);
    }
}
