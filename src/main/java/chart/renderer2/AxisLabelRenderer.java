/*
 * Draws the bottom axis strip of a depth chart: a framed band below the content area and the text
 * labels inside it. init copies DepthConfig into three paints and reserves the band height through
 * setTempPoints. computeBuffer then turns the band rectangle into pointBuffer and fixes the label
 * spacing and baseline. renderAxisLabels strokes the frame from pointBuffer, and renderLimitLines
 * draws the labels, with depthGridStyle choosing between labels at the labelEntries values and
 * labels at the content edges plus grid positions. init must run before computeBuffer and
 * computeBuffer before drawing, since drawing reads style, textBounds, pointBuffer and labelY.
 */
package chart.renderer2;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import app.chart.style.DepthConfig;
import app.chart3.ChartUtils;
import chart.module.ChartModule;
import chart.render.DepthRenderer;
import chart.render.IndicatorRenderer;
import app.chart.model.ScaledValue;
import chart.renderer.ChartRenderer;

import io.flutter.embedding.android.ScreenHelpers;

public final class AxisLabelRenderer extends ChartRenderer {
    /**
     * Depth chart settings cast from the renderer's config in init; null until init runs.
     */
    public DepthConfig style;

    /**
     * Content width over gridCount - 1, so 5 labels on a 400 px wide content area sit 100 px
     * apart.
     */
    public float labelSpacing;
    /**
     * Shared text baseline for every label drawn in renderLimitLines, set in computeBuffer.
     */
    public float labelY;

    /**
     * Scratch x/y pair reused for every label position; only the x slot is written and read here.
     */
    public final float[] points = new float[2];
    /**
     * The two value labels used when depthGridStyle is 1; the parity of each index picks which
     * side of its value the text sits on.
     */
    public final ScaledValue[] labelEntries = new ScaledValue[2];
    public final Paint linePaint = new Paint();
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect textBounds = new Rect();
    public final Path path = new Path();

    @Override
    public final void drawExtras(Canvas canvas, int x, int y) {
    }

    @Override
    public final void computeAxisValues(int start, int end, int count, float[] points) {
        if (this.style.depthGridStyle == 1) {
            ScreenHelpers.throwClassCast(((DepthRenderer) this.transformer).dataSet);
            throw null;
        }
    }

    @Override
    public final void init(IndicatorRenderer indicatorRenderer, ChartModule module) {
        super.init((DepthRenderer) indicatorRenderer, module);
        this.style = (DepthConfig) indicatorRenderer.config;

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(this.style.gridDividingLineWidth);
        linePaint.setColor(this.style.borderColor);

        textPaint.setTypeface(null);
        textPaint.setTextSize(this.style.labelSize);
        textPaint.setColor(this.style.labelColor);
        textPaint.setTextAlign(Paint.Align.CENTER);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(this.style.lineWidth);
        borderPaint.setColor(this.style.labelColor);

        // textBounds is filled from the label paint so its height can size the band: text 12 plus
        // margins 4 and 4 plus a 1 px divider reserves 21 px.
        ChartUtils.getTextBounds(textPaint, textBounds);
        this.setTempPoints(0.0F, 0.0F,
                0.0F, style.gridLabelMarginTop + style.gridLabelMarginBottom + textBounds.height() + this.style.gridDividingLineWidth);
    }

    @Override
    public final void computeBuffer() {
        // Band height without the divider: text height plus the top and bottom label margins.
        float height = (float) textBounds.height() + this.style.gridLabelMarginTop + this.style.gridLabelMarginBottom;
        // The band starts under the content area, past the border width.
        float top = contentRect.bottom + this.style.borderWidth;
        RectF rect = this.contentRect;
        // Strokes are centred on their path, so shifting the top down by half the divider width
        // keeps the whole stroke below the border; pointBuffer then holds left, top, right, bottom
        // as renderAxisLabels reads them.
        this.pointBuffer = ((DepthRenderer) this.transformer).computeBounds(rect.left, this.style.gridDividingLineWidth / 2.0F + top, rect.right, height + top);
        this.labelSpacing = this.contentRect.width() / (this.style.gridCount - 1);
        // Baseline sits one text height plus the top margin below the band top, e.g. 300 + 12 + 4
        // = 316.
        this.labelY = top + this.textBounds.height() + this.style.gridLabelMarginTop;
    }

    @Override
    public final void renderLimitLines(Canvas canvas, float[] values) {
        int gridStyle = this.style.depthGridStyle;
        Paint paint = this.textPaint;
        float[] points = this.points;
        if (gridStyle == 1) {
            // Each value label is mapped from chart value to pixel x, shifted by half its width
            // plus padding to one side, then clamped so the whole text stays inside the content
            // rect.
            for (int index = 0; index < this.labelEntries.length; index++) {
                points[0] = this.labelEntries[index].scaledValue;
                IndicatorRenderer renderer = (DepthRenderer) this.transformer;
                renderer.mapPointsWith(renderer.mainIndicator.matrix, points);
                float halfWidth = paint.measureText(this.labelEntries[index].text) / 2.0F;
                RectF rect = this.contentRect;
                float minX = rect.left + halfWidth;
                float maxX = rect.right - halfWidth;
                // even labels sit left of their value, odd labels right of it
                float x = points[0] + ((index & 1) == 0
                        ? -halfWidth - ((DepthRenderer) this.transformer).mainIndicator.paddingRight
                        : halfWidth + ((DepthRenderer) this.transformer).mainIndicator.paddingRight);
                points[0] = x;
                // With the content left edge at 0 and a 40 px wide label, minX is 20, so a centre
                // computed at 5 is pulled to 20 and no text is cut off.
                if (x < minX) {
                    points[0] = minX;
                } else if (x > maxX) {
                    points[0] = maxX;
                }
                canvas.drawText(this.labelEntries[index].text, points[0], this.labelY, paint);
            }
            return;
        }

        // While min or max is still its starting sentinel, the module's empty value text is shown
        // instead.
        ScaledValue minValue = this.viewPortHandler.getMinBound();
        String leftText = minValue.text;
        float left = this.contentRect.left;
        // The left label is centred half its width in from the left edge, so its text starts flush
        // with the content area.
        canvas.drawText(leftText, points[0] = paint.measureText(leftText) / 2.0F + left, this.labelY, paint);
        ScaledValue maxValue = this.viewPortHandler.getMaxBound();
        String rightText = maxValue.text;
        // Mirror of the left label: its text ends flush with the content area's right edge.
        canvas.drawText(rightText, points[0] = this.contentRect.right - paint.measureText(rightText) / 2.0F, this.labelY, paint);

        int gridCount = this.style.gridCount;
        if (1 < gridCount) {
            float gridLeft = this.contentRect.left;
            // Inside this branch gridCount / 2 is at least 1, so the condition is false and
            // paddingRight is added: spacing 100, left 10 and padding 4 give x 114.
            points[0] = 1 * this.labelSpacing + gridLeft
                    - (1 > gridCount / 2 ? this.viewPortHandler.paddingRight : -this.viewPortHandler.paddingRight);
            IndicatorRenderer renderer = (DepthRenderer) this.transformer;
            Matrix matrix = renderer.mainIndicator.matrix;
            // Without a main matrix the renderer's own inversion turns the pixel back into a chart
            // value.
            if (matrix == null) {
                renderer.invertPoints(points);
            } else {
                // map the pixel position back through the inverted chart matrices
                Matrix inverse = renderer.inverseMatrix;
                // inverseMatrix is reused as scratch space, so whatever it held before is
                // discarded.
                inverse.reset();
                // Inversions run translate, then scale, then the main matrix, the reverse of the
                // forward chain, so the point lands back in value space.
                renderer.translateMatrix.invert(inverse);
                inverse.mapPoints(points);
                renderer.scaleMatrix.invert(inverse);
                inverse.mapPoints(points);
                matrix.invert(inverse);
                inverse.mapPoints(points);
            }
            IndicatorRenderer depthRenderer = (DepthRenderer) this.transformer;
            float x = points[0];
            ScreenHelpers.throwClassCast(depthRenderer.dataSet);
            throw null;
        }
    }

    @Override
    public final void renderAxisLabels(Canvas canvas) {
        // A zero or negative divider width skips the frame; otherwise the path traces the left
        // side, bottom and right side of the band, leaving the top open, and is rewound for reuse
        // on the next frame.
        if (this.style.gridDividingLineWidth > 0.0F) {
            this.path.moveTo(this.pointBuffer[0], this.pointBuffer[1]);
            this.path.lineTo(this.pointBuffer[0], this.pointBuffer[3]);
            this.path.lineTo(this.pointBuffer[2], this.pointBuffer[3]);
            this.path.lineTo(this.pointBuffer[2], this.pointBuffer[1]);
            canvas.drawPath(this.path, this.linePaint);
            this.path.rewind();
        }
    }
}
