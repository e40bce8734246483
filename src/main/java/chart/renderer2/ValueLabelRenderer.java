/*
 * Prepares a selector popup for the depth chart: a bordered, filled box with label, value and
 * title text for three entries. init sets the paints from DepthConfig, takes the font metrics of
 * the larger text size and creates one LabelValuePaint per entry. renderAxisLabels works only
 * while the renderer's scaled flag is set, and isYAxisRenderer then reports whether a touch lies
 * inside bounds.
 */
package chart.renderer2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import app.chart.style.DepthConfig;
import app.chart3.ChartUtils;
import chart.module.ChartModule;
import chart.render.DepthRenderer;
import chart.render.IndicatorRenderer;
import app.text.LabelValuePaint;
import chart.renderer.ChartRenderer;

import io.flutter.embedding.android.ScreenHelpers;

public final class ValueLabelRenderer extends ChartRenderer {
    /**
     * Four-value popup rectangle that isYAxisRenderer tests touches against.
     */
    public final float[] bounds = new float[4];
    /**
     * Number of entry rows, fixed at 3 by the constructor, which sizes entries in init.
     */
    public final int entryCount;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public DepthConfig style;
    public Paint.FontMetrics fontMetrics;
    public LabelValuePaint[] entries;

    public ValueLabelRenderer() {
        entryCount = 3;
    }

    @Override
    public final void drawExtras(Canvas canvas, int x, int y) {
    }

    @Override
    public final void computeAxisValues(int start, int end, int count, float[] points) {
    }

    @Override
    public final void init(IndicatorRenderer indicatorRenderer, ChartModule module) {
        super.init((DepthRenderer) indicatorRenderer, module);
        this.style = (DepthConfig) indicatorRenderer.config;
        linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(this.style.selectorBorderWidth);
        this.linePaint.setColor(this.style.selectorBorderColor);

        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(this.style.selectorBackgroundColor);

        this.labelPaint.setTextSize(this.style.selectorLabelSize);
        this.labelPaint.setColor(this.style.selectorLabelColor);
        this.labelPaint.setTypeface(null);
        this.valuePaint.setTextSize(this.style.selectorValueSize);
        this.valuePaint.setColor(this.style.selectorValueColor);
        this.valuePaint.setTypeface(null);
        // The title shares the value text size but takes the label color.
        this.titlePaint.setTextSize(this.style.selectorValueSize);
        this.titlePaint.setColor(this.style.selectorLabelColor);
        this.titlePaint.setTypeface(null);
        // Metrics come from whichever text size is larger so one row height fits both label and
        // value text; equal sizes use the value paint.
        this.fontMetrics = this.style.selectorLabelSize > this.style.selectorValueSize ? this.labelPaint.getFontMetrics() : this.valuePaint.getFontMetrics();
        float borderWidth = this.style.selectorBorderWidth;
        // Entries are recreated on every init, so any LabelValuePaint objects from an earlier init
        // are dropped.
        this.entries = new LabelValuePaint[this.entryCount];
        int index = 0;

        for (int count = this.entryCount; index < count; ++index) {
            this.entries[index] = new LabelValuePaint();
        }

    }

    @Override
    public final void computeBuffer() {
    }

    @Override
    public final void renderLimitLines(Canvas canvas, float[] points) {
    }

    @Override
    public final boolean isYAxisRenderer(float x, float y) {
        // Touches count only while scaled, so a hidden popup never captures input even if bounds
        // still holds an old rectangle.
        return ((DepthRenderer) this.transformer).scaled && ChartUtils.contains(this.bounds, x, y);
    }

    @Override
    public final void renderAxisLabels(Canvas canvas) {
        IndicatorRenderer renderer = (DepthRenderer) this.transformer;
        // An unscaled renderer means the popup is hidden, so nothing is drawn.
        if (!renderer.scaled) {
            return;
        }

        float descent = this.fontMetrics.descent;
        float top = this.contentRect.top;
        float marginY = this.style.selectorMarginY;
        ScreenHelpers.throwClassCast(renderer.dataSet);
        ScreenHelpers.throwClassCast(((DepthRenderer) this.transformer).dataSet);
        throw null;
    }
}
