/*
 * Holds the paints and markers for the depth chart's touch highlight. init builds translucent line
 * paints for the two sides, dashed when highlightStyle is DOTTED, and solid dot paints with
 * circleSize as stroke width. It then initialises each marker and widens the reserved margins to
 * fit it. renderAxisLabels acts only while the renderer's scaled flag is set, and the other
 * overridden hooks do nothing.
 */
package chart.renderer2;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.wk.chart.enumeration.HighLightStyle;

import app.chart.style.DepthConfig;
import app.chart3.ChartUtils;
import app.chart.marker.ChartMarker;
import chart.module.ChartModule;
import chart.render.DepthRenderer;
import chart.render.IndicatorRenderer;
import chart.renderer.ChartRenderer;

import io.flutter.embedding.android.ScreenHelpers;

import java.util.ArrayList;
import java.util.Iterator;

public final class HighlightRenderer extends ChartRenderer {
    public final Paint primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Raw list of ChartMarker objects; each one is initialised in init, and its coordinates can
     * enlarge tempBuffer.
     */
    public final ArrayList markers = new ArrayList();
    public DepthConfig style;

    public HighlightRenderer() {
        new Path();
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

        // The line paints use the side colors at shaderBeginColorAlpha, the same alpha the
        // gradient fill starts with at the top of the content area.
        primaryPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        int color = this.style.increasingColor;
        float alpha = this.style.shaderBeginColorAlpha;
        primaryPaint.setColor(ChartUtils.applyAlpha(alpha, color));
        primaryPaint.setStrokeWidth(this.style.depthLineWidth);

        secondaryPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        color = this.style.decreasingColor;
        alpha = this.style.shaderBeginColorAlpha;
        secondaryPaint.setColor(ChartUtils.applyAlpha(alpha, color));
        secondaryPaint.setStrokeWidth(this.style.depthLineWidth);

        topPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        topPaint.setColor(this.style.increasingColor);
        topPaint.setStrokeWidth(this.style.circleSize);

        bottomPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bottomPaint.setColor(this.style.decreasingColor);
        bottomPaint.setStrokeWidth(this.style.circleSize);

        if (this.style.highlightStyle == HighLightStyle.DOTTED) {
            // 10 px dash, 5 px gap and no phase; one effect object is shared by both line paints.
            DashPathEffect effect = new DashPathEffect(new float[]{10.0F, 5.0F}, 0.0F);
            primaryPaint.setPathEffect(effect);
            secondaryPaint.setPathEffect(effect);
        }

        // Each marker is initialised before its pointCoords are read, and every side of tempBuffer
        // keeps the larger of its current value and the marker's, so 8 against 12 keeps 12 and the
        // largest marker sets each margin.
        if (this.markers.size() > 0) {
            Iterator iterator = this.markers.iterator();

            while (iterator.hasNext()) {
                ChartMarker marker = (ChartMarker) iterator.next();
                marker.init(indicatorRenderer);
                this.setTempPoints(Math.max(this.tempBuffer[0], marker.pointCoords[0]), Math.max(this.tempBuffer[1], marker.pointCoords[1]), Math.max(this.tempBuffer[2], marker.pointCoords[2]), Math.max(this.tempBuffer[3], marker.pointCoords[3]));
            }
        }
    }

    @Override
    public final void computeBuffer() {
    }

    @Override
    public final void renderLimitLines(Canvas canvas, float[] points) {
    }

    @Override
    public final void renderAxisLabels(Canvas canvas) {
        IndicatorRenderer renderer = (DepthRenderer) this.transformer;
        // Nothing happens unless the renderer's scaled flag is set.
        if (renderer.scaled) {
            ScreenHelpers.throwClassCast(renderer.dataSet);
            ScreenHelpers.throwClassCast(((DepthRenderer) this.transformer).dataSet);
            throw null;
        }
    }
}
