/*
 * Draws the two depth bands of a depth chart: each side's area gets a vertical gradient fill and
 * an outline, clipped to the content area, and the content area gets a border frame. init sets the
 * outline and border paints from DepthConfig. computeBuffer rebuilds both gradient shaders for the
 * current content bounds. renderLimitLines draws whatever topPath and bottomPath hold and then
 * rewinds them, so they are expected to be rebuilt before each draw, and renderAxisLabels strokes
 * the border from pointBuffer.
 */
package chart.renderer2;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import app.chart.style.DepthConfig;
import app.chart3.ChartUtils;
import chart.module.ChartModule;
import chart.render.DepthRenderer;
import chart.render.IndicatorRenderer;
import chart.renderer.ChartRenderer;
import indicator.DepthIndicator;

import io.flutter.embedding.android.ScreenHelpers;

public final class GradientBandRenderer extends ChartRenderer {
    public final Path topPath = new Path();
    public final Path bottomPath = new Path();
    /**
     * Scratch path for the border, rebuilt and rewound each time renderAxisLabels runs.
     */
    public final Path fillPath = new Path();
    public final Paint strokePaint = new Paint();
    public final Paint topPaint = new Paint();
    public final Paint bottomPaint = new Paint();
    /**
     * The gradient paints get their shaders only in computeBuffer, so their fills depend on it
     * having run for the current bounds.
     */
    public final Paint topGradientPaint = new Paint();
    public final Paint bottomGradientPaint = new Paint();

    public DepthConfig style;

    @Override
    public final void drawExtras(Canvas canvas, int x, int y) {
    }

    @Override
    public final void computeAxisValues(int start, int end, int count, float[] points) {
        ScreenHelpers.throwClassCast(((DepthRenderer) this.transformer).dataSet);
        throw null;
    }

    @Override
    public final void init(IndicatorRenderer indicatorRenderer, ChartModule module) {
        super.init((DepthRenderer) indicatorRenderer, (DepthIndicator) module);
        this.style = (DepthConfig) indicatorRenderer.config;

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(style.borderWidth);
        strokePaint.setColor(style.borderColor);

        topPaint.setStrokeWidth(style.depthLineWidth);
        topPaint.setColor(style.increasingColor);
        topPaint.setStyle(Paint.Style.STROKE);

        bottomPaint.setStrokeWidth(style.depthLineWidth);
        bottomPaint.setColor(style.decreasingColor);
        bottomPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void computeBuffer() {
        super.computeBuffer();
        float left = contentRect.left;
        float lineWidth = this.style.depthLineWidth;
        Paint paint = topGradientPaint;
        float top = contentRect.top;
        float bottom = contentRect.bottom;
        // The upper band fades from increasingColor at shaderBeginColorAlpha to the same color at
        // shaderEndColorAlpha; it is rebuilt on every call so it follows changes in content size.
        int[] colors = new int[2];
        int color = this.style.increasingColor;
        float alpha = this.style.shaderBeginColorAlpha;
        colors[0] = ChartUtils.applyAlpha(alpha, color);
        color = this.style.increasingColor;
        alpha = this.style.shaderEndColorAlpha;
        colors[1] = ChartUtils.applyAlpha(alpha, color);
        // With both x values at 0 the gradient is purely vertical, and it spans exactly the
        // content rect that renderLimitLines clips to, so the REPEAT tiling never shows.
        Shader topShader = new LinearGradient(0.0F, top, 0.0F, bottom, colors, (float[]) null, Shader.TileMode.REPEAT);
        paint.setShader(topShader);

        top = contentRect.top;
        bottom = this.contentRect.bottom;
        paint = bottomGradientPaint;
        // The lower band uses the same two alphas with decreasingColor.
        int[] bottomColors = new int[]{ChartUtils.applyAlpha(this.style.shaderBeginColorAlpha, this.style.decreasingColor), ChartUtils.applyAlpha(this.style.shaderEndColorAlpha, this.style.decreasingColor)};
        Shader bottomShader = new LinearGradient(0.0F, top, 0.0F, bottom, bottomColors, (float[]) null, Shader.TileMode.REPEAT);
        paint.setShader(bottomShader);
    }

    @Override
    public final void renderLimitLines(Canvas canvas, float[] points) {
        // Saving and restoring around the clip keeps paths outside the content rect from drawing,
        // without leaving the clip on the canvas for later renderers.
        canvas.save();
        canvas.clipRect(contentRect);
        // Fills are drawn first so the outlines stroke on top of them.
        canvas.drawPath(this.topPath, this.topGradientPaint);
        canvas.drawPath(this.bottomPath, this.bottomGradientPaint);
        canvas.drawPath(this.topPath, this.topPaint);
        canvas.drawPath(this.bottomPath, this.bottomPaint);
        // Rewinding empties the paths but keeps their storage, so each frame starts from empty
        // paths.
        this.topPath.rewind();
        this.bottomPath.rewind();
        canvas.restore();
    }

    @Override
    public final void renderAxisLabels(Canvas canvas) {
        // Traces the left, bottom and right sides from pointBuffer (left, top, right, bottom),
        // leaving the top edge open; skipped when borderWidth is zero or less.
        if (style.borderWidth > 0.0F) {
            this.fillPath.moveTo(this.pointBuffer[0], this.pointBuffer[1]);
            fillPath.lineTo(this.pointBuffer[0], this.pointBuffer[3]);
            fillPath.lineTo(this.pointBuffer[2], this.pointBuffer[3]);
            fillPath.lineTo(this.pointBuffer[2], this.pointBuffer[1]);
            canvas.drawPath(this.fillPath, this.strokePaint);
            this.fillPath.rewind();
        }

    }
}
