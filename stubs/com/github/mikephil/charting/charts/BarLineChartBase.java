// Stand-in for MPAndroidChart's base of charts with x and y axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.XAxis.XAxisPosition;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.highlight.Highlight;

import chart.component.AxisBase;
import chart.component.XAxis;
import chart.component.YAxis;

/**
 * Lays out the content area between the axes, draws the grid, the axis lines and the labels, and
 * handles touches: a pinch zooms (along x, and along y when enabled), a drag pans a zoomed chart
 * or else moves the highlight, a tap highlights the nearest entry when tap highlighting is on.
 * Subclasses give the data range and draw the data through the value-to-pixel mapping.
 */
public abstract class BarLineChartBase<T> extends Chart<T> {
    protected final YAxis axisLeft = new YAxis(AxisDependency.LEFT);
    protected final YAxis axisRight = new YAxis(AxisDependency.RIGHT);
    protected final XAxis xAxis = new XAxis();
    protected final Paint gridPaint = new Paint();
    protected final Paint axisPaint = new Paint();
    protected final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint gridBackgroundPaint = new Paint();
    /**
     * Grid background starts on in this stub, unlike MPAndroidChart, where it is off until
     * setDrawGridBackground(true).
     */
    private boolean drawGridBackground = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    protected float xMin;
    protected float xMax;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Matrix matrix = new Matrix(viewPortHandler.getMatrixTouch());
                float sx = scaleXEnabled ? detector.getScaleFactor() : 1f;
                float sy = scaleYEnabled ? detector.getScaleFactor() : 1f;
                RectF content = viewPortHandler.getContentRect();
                matrix.postScale(sx, sy, detector.getFocusX() - content.left, detector.getFocusY() - content.top);
                viewPortHandler.refresh(matrix, BarLineChartBase.this, true);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap with tap highlighting off clears any highlight here, while MPAndroidChart
                // leaves it alone. Tapping the entry that is already highlighted highlights it
                // again, where the library clears it.
                if (isHighlightPerTapEnabled()) {
                    highlightValue(getHighlightByTouchPoint(e.getX(), e.getY()));
                } else if (highlighted != null) {
                    highlightValue(null);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (viewPortHandler.getScaleX() > 1f || viewPortHandler.getScaleY() > 1f) {
                    Matrix matrix = new Matrix(viewPortHandler.getMatrixTouch());
                    matrix.postTranslate(-distanceX, scaleYEnabled ? -distanceY : 0f);
                    viewPortHandler.refresh(matrix, BarLineChartBase.this, true);
                } else {
                    highlightValue(getHighlightByTouchPoint(e2.getX(), e2.getY()));
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
        });
        chartTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scaleDetector.onTouchEvent(event);
                if (!scaleDetector.isInProgress()) {
                    gestureDetector.onTouchEvent(event);
                }
                int action = event.getActionMasked();
                if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }
        };
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
        invalidate();
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    /**
     * The y-axis data is measured against: the left one when enabled, else the right one.
     */
    protected YAxis valueAxis() {
        // All data is mapped against this one axis, unlike MPAndroidChart, which maps each data
        // set on the axis it depends on.
        return axisLeft.enabled || !axisRight.enabled ? axisLeft : axisRight;
    }

    protected abstract float dataYMin();

    protected abstract float dataYMax();

    protected abstract void computeXRange();

    /**
     * The highlight for the entry nearest to the touch, or null outside the content or without
     * data.
     */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    @Override
    protected void calculateOffsets() {
        if (data != null) {
            computeXRange();
            valueAxis().calcMinMax(dataYMin(), dataYMax());
        }
        float labelHeight = xAxis.textSize * 1.5f;
        float left = axisLeft.enabled ? axisWidth(axisLeft) : 0f;
        float right = axisRight.enabled ? axisWidth(axisRight) : 0f;
        float top = xAxis.enabled && xAxis.position == XAxisPosition.TOP ? labelHeight + xAxis.yOffset : 0f;
        float bottom = xAxis.enabled && xAxis.position == XAxisPosition.BOTTOM ? labelHeight + xAxis.yOffset : 0f;
        float pad = xAxis.xOffset;
        viewPortHandler.setOffsets(left + pad, top + pad, right + pad, bottom + pad);
    }

    private float axisWidth(YAxis axis) {
        labelPaint.setTextSize(axis.textSize);
        float widest = 0f;
        for (int i = 0; i <= Math.max(1, axis.labelCount - 1); i++) {
            float value = axis.axisMinimum + axis.axisRange * i / Math.max(1, axis.labelCount - 1);
            widest = Math.max(widest, labelPaint.measureText(axis.getValueFormatter().format(value)));
        }
        return widest + axis.xOffset * 2;
    }

    /**
     * The pixel x of a data x, after zoom and pan.
     */
    protected float pixelX(float x) {
        RectF content = viewPortHandler.getContentRect();
        float span = xMax > xMin ? xMax - xMin : 1f;
        float base = (x - xMin) / span * content.width();
        return content.left + base * viewPortHandler.getScaleX() + viewPortHandler.getTransX();
    }

    /**
     * The data x at a pixel x, after zoom and pan.
     */
    protected float valueX(float px) {
        RectF content = viewPortHandler.getContentRect();
        float span = xMax > xMin ? xMax - xMin : 1f;
        float base = (px - content.left - viewPortHandler.getTransX()) / viewPortHandler.getScaleX();
        return xMin + base / Math.max(1f, content.width()) * span;
    }

    /**
     * The pixel y of a value on the value axis, after zoom and pan.
     */
    protected float pixelY(float y) {
        RectF content = viewPortHandler.getContentRect();
        YAxis axis = valueAxis();
        float range = axis.axisRange > 0 ? axis.axisRange : 1f;
        float base = (axis.axisMaximum - y) / range * content.height();
        return content.top + base * viewPortHandler.getScaleY() + viewPortHandler.getTransY();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Chart's parent here is a plain View, so with no data nothing is written, unlike
        // MPAndroidChart, whose Chart.onDraw writes its no-data text.
        super.onDraw(canvas);
        RectF content = viewPortHandler.getContentRect();
        if (drawGridBackground) {
            canvas.drawRect(content, gridBackgroundPaint);
        }
        if (data == null) {
            return;
        }
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        drawXAxis(canvas);
        int count = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        drawHighlight(canvas);
        canvas.restoreToCount(count);
        drawMarker(canvas);
        drawDescription(canvas);
    }

    protected abstract void drawData(Canvas canvas);

    protected abstract void drawHighlight(Canvas canvas);

    protected abstract void drawMarker(Canvas canvas);

    private void applyAxisPaints(AxisBase axis) {
        gridPaint.setColor(axis.gridColor);
        gridPaint.setStrokeWidth(axis.gridLineWidth);
        axisPaint.setColor(axis.axisColor);
        axisPaint.setStrokeWidth(axis.axisLineWidth);
        labelPaint.setColor(axis.textColor);
        labelPaint.setTextSize(axis.textSize);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.enabled || axis != valueAxis() && !valueAxis().enabled) {
            return;
        }
        YAxis value = valueAxis();
        applyAxisPaints(axis);
        RectF content = viewPortHandler.getContentRect();
        int labels = Math.max(2, axis.labelCount);
        for (int i = 0; i < labels; i++) {
            float v = value.axisMinimum + value.axisRange * i / (labels - 1);
            float y = pixelY(v);
            if (y < content.top - 1 || y > content.bottom + 1) {
                continue;
            }
            if (axis.drawGridLines) {
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
            String text = axis.getValueFormatter().format(v);
            float textWidth = labelPaint.measureText(text);
            float x = left ? content.left - axis.xOffset - textWidth : content.right + axis.xOffset;
            canvas.drawText(text, x, y + labelPaint.getTextSize() / 3, labelPaint);
        }
        if (axis.drawAxisLine) {
            float x = left ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, axisPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.enabled) {
            return;
        }
        applyAxisPaints(xAxis);
        RectF content = viewPortHandler.getContentRect();
        int labels = Math.max(2, xAxis.labelCount);
        float step = Math.max(xAxis.granularity, 0);
        boolean top = xAxis.position == XAxisPosition.TOP;
        float baseline = top ? content.top - xAxis.yOffset : content.bottom + xAxis.yOffset + labelPaint.getTextSize();
        for (int i = 0; i < labels; i++) {
            float v = valueX(content.left + content.width() * i / (labels - 1));
            if (step > 0) {
                v = Math.round(v / step) * step;
            }
            float x = pixelX(v);
            if (x < content.left - 1 || x > content.right + 1) {
                continue;
            }
            if (xAxis.drawGridLines) {
                canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
            }
            String text = xAxis.getValueFormatter().format(v);
            float textWidth = labelPaint.measureText(text);
            float left = Math.max(0, Math.min(getWidth() - textWidth, x - textWidth / 2));
            canvas.drawText(text, left, baseline, labelPaint);
        }
        if (xAxis.drawAxisLine) {
            float y = top ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, axisPaint);
        }
    }
}
