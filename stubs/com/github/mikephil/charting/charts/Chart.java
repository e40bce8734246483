// Stand-in for MPAndroidChart's chart base view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;

import chart.component.Description;
import chart.component.Legend;

/**
 * Holds the chart data, the description and legend settings, the view port and the highlighted
 * entry, and hands touches to the chart's touch listener. Subclasses draw the data.
 */
public abstract class Chart<T> extends View {
    protected T data;
    protected Description description = new Description();
    protected final Legend legend = new Legend();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final ChartAnimator animator = new ChartAnimator();
    protected final Paint descriptionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected View.OnTouchListener chartTouchListener;
    protected MarkerView marker;
    protected Highlight[] highlighted;
    protected Highlight lastHighlighted;
    private boolean highlightPerTapEnabled = true;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        notifyDataSetChanged();
    }

    /**
     * True while the chart has no data.
     */
    public boolean isEmpty() {
        // A data object with no entries still counts as not empty in this base, unlike
        // MPAndroidChart, which also checks the entry count. LineChart and PieChart override this.
        return data == null;
    }

    /**
     * Recomputes what depends on the data and redraws.
     */
    public void notifyDataSetChanged() {
        calculateOffsets();
        invalidate();
    }

    protected abstract void calculateOffsets();

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public MPPointF getCenterOffsets() {
        return MPPointF.getInstance(viewPortHandler.getContentRect().centerX(),
                viewPortHandler.getContentRect().centerY());
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTapEnabled = enabled;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /**
     * Highlights one entry, or clears the highlight for null.
     */
    public void highlightValue(Highlight highlight) {
        // Any highlight is kept as given, even one that matches no entry, unlike MPAndroidChart,
        // which clears the highlight when it finds no entry for it.
        highlighted = highlight == null ? null : new Highlight[]{highlight};
        lastHighlighted = highlight;
        invalidate();
    }

    public void highlightValues(Highlight[] highlights) {
        highlighted = highlights;
        lastHighlighted = highlights == null || highlights.length == 0 ? null : highlights[0];
        invalidate();
    }

    public void setLastHighlighted(Highlight highlight) {
        this.lastHighlighted = highlight;
    }

    /**
     * The listener handling this chart's gestures, when it is one.
     */
    public GestureDetector.OnGestureListener getOnChartGestureListener() {
        return chartTouchListener instanceof GestureDetector.OnGestureListener
                ? (GestureDetector.OnGestureListener) chartTouchListener : null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setChartDimens(w, h);
        calculateOffsets();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return chartTouchListener != null && data != null && chartTouchListener.onTouch(this, event);
    }

    /**
     * Writes the description text, when enabled, at the bottom right.
     */
    protected void drawDescription(Canvas canvas) {
        if (description == null || !description.enabled || description.description == null) {
            return;
        }
        descriptionPaint.setTextSize(description.textSize);
        descriptionPaint.setColor(description.textColor);
        descriptionPaint.setTextAlign(description.textAlign);
        // The position counts only from the view's edges, while MPAndroidChart also subtracts the
        // content offsets on the right and bottom.
        canvas.drawText(description.description, getWidth() - description.xOffset,
                getHeight() - description.yOffset, descriptionPaint);
    }
}
