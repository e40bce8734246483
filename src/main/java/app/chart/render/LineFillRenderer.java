/*
 * Draws a chart's close-price series as a line over a vertical gradient fill, clipped to the
 * content rectangle. init takes the TimeLineConfig from the owning TimeRenderer and sets up the
 * paints, and computeBuffer builds the gradient from contentRect. drawExtras arms a one-shot snap
 * of the highlighted x. computeAxisValues appends one visible entry per call to both paths and
 * applies the snap, and renderLimitLines draws the paths and then clears them. The paths must
 * therefore be built for each index from min to max-1 before renderLimitLines runs.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import app.chart.model.CandleEntry;
import app.chart.model.ChartConfig;
import app.chart.style.TimeLineConfig;
import app.chart2.KLineChart;
import app.chart3.ColorUtils;
import app.res.ThemeColors;
import chart.module.ChartModule;
import chart.render.IndicatorRenderer;
import chart.render.TimeRenderer;
import chart.renderer.ChartRenderer;
import indicator.TimeIndicator;

public final class LineFillRenderer extends ChartRenderer {
    public TimeLineConfig config;
    /**
     * Reused buffer for one entry's point, so no array is allocated per entry.
     */
    public final float[] point = new float[2];
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Strokes linePath in the theme color at timeLineWidth.
     */
    public final Paint fillPaint = new Paint();
    /**
     * Paints fillPath with the shader set in computeBuffer.
     */
    public final Paint gradientPaint = new Paint();
    public final Path linePath = new Path();
    public final Path fillPath = new Path();
    /**
     * Only the x slots 0, 2, 4 and 6 are set. Slots 4 and 6 hold the mapped left and right edges
     * of the current entry's slot, which the snap test reads.
     */
    public final float[] pathBounds = new float[8];
    /**
     * Cleared by the first entry that snaps or clamps, so each arming snaps at most once.
     */
    public boolean snapPending;
    public float snapRight = 0;
    public float snapLeft;
    public TimeRenderer renderer;


    @Override
    public final void init(IndicatorRenderer r, ChartModule dataSet) {
        TimeRenderer timeRenderer = (TimeRenderer) r;
        super.init(timeRenderer, (TimeIndicator) dataSet);
        renderer = timeRenderer;
        config = (TimeLineConfig) timeRenderer.config;

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(config.borderWidth);
        strokePaint.setColor((config.context.getResources().getColor(ThemeColors.theme_color)));
        strokePaint.setAntiAlias(true);

        fillPaint.setStrokeWidth(config.timeLineWidth);
        fillPaint.setColor(config.context.getResources().getColor(ThemeColors.theme_color));
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setAntiAlias(true);

        float width = config.timeLineWidth;
    }

    @Override
    public final void computeBuffer() {
        // The two colors are evenly spaced from contentRect top to bottom, so the shader goes
        // stale if contentRect changes. The grid color is used when ChartConfig.isVisible.
        gradientPaint.setShader(new LinearGradient(0, contentRect.top, 0, contentRect.bottom,
                new int[]{
                        ColorUtils.withAlpha(config.shaderBeginColorAlpha, ChartConfig.isVisible ? config.timeLineGridColor : config.timeLineColor),
                        ColorUtils.withAlpha(config.shaderEndColorAlpha, ChartConfig.isVisible ? config.timeLineGridColor : config.timeLineColor)
                }, null, Shader.TileMode.REPEAT
        ));
    }

    @Override
    public final void computeAxisValues(int min, int max, int minIndex, float[] buffer) {
        KLineChart entryDataSet = (KLineChart) renderer.dataSet;
        CandleEntry entry = (CandleEntry) entryDataSet.getEntry(minIndex);

        // x is the slot center (index + 0.5) and y is the scaled close, both mapped to pixels.
        point[0] = minIndex + 0.5f;
        point[1] = entry.close.scaledValue;

        renderer.mapPoints(point);

        // The first visible entry starts at its center only when it is entry 0; otherwise it
        // starts at the left edge. The fill starts at the bottom to close the area.
        if (minIndex == min) {
            float startX = min == 0 ? point[0] : contentRect.left;
            linePath.moveTo(startX, point[1]);
            fillPath.moveTo(startX, contentRect.bottom);
            fillPath.lineTo(startX, point[1]);
        }
        // The last visible entry ends at its center only if it is the data set's last entry. The
        // fill drops back to the bottom. A single visible entry takes both branches.
        if (minIndex == max - 1) {
            float endX = max == entryDataSet.size ? point[0] : contentRect.right;
            linePath.lineTo(endX, point[1]);
            fillPath.lineTo(endX, point[1]);
            fillPath.lineTo(endX, contentRect.bottom);
        } else {
            linePath.lineTo(point[0], point[1]);
            fillPath.lineTo(point[0], point[1]);
        }

        pathBounds[0] = renderer.halfStep + minIndex;
        pathBounds[2] = minIndex + 1 - renderer.halfStep;
        pathBounds[4] = minIndex;
        pathBounds[6] = minIndex + 1;
        renderer.mapPoints(pathBounds);
        // Snap the highlighted x to this entry's center, or clamp it to the visible range
        if (renderer.scaled && snapPending) {
            // For example, if index 12's slot maps to x 240..260 and the highlight x is 245, it
            // becomes 250 and loadCount becomes 12.
            if (pathBounds[4] <= renderer.tmpPoint3[0] && renderer.tmpPoint3[0] <= pathBounds[6]) {
                renderer.tmpPoint3[0] = point[0];
                ((KLineChart) renderer.dataSet).loadCount = minIndex;
                snapPending = false;
            } else if (renderer.tmpPoint3[0] <= snapLeft) {
                renderer.tmpPoint3[0] = snapLeft;
                ((KLineChart) renderer.dataSet).loadCount = min;
                snapPending = false;
            } else if (renderer.tmpPoint3[0] >= snapRight) {
                renderer.tmpPoint3[0] = snapRight;
                ((KLineChart) renderer.dataSet).loadCount = max - 1;
                snapPending = false;
            }
        }
    }

    @Override
    public final void drawExtras(Canvas c, int min, int max) {
        snapPending = true;
        snapLeft = renderer.mapX(min + 0.5f);
        snapRight = renderer.mapX(max - 0.5f);
    }

    @Override
    public final void renderAxisLabels(Canvas canvas) {

    }

    @Override
    public final void renderLimitLines(Canvas c, float[] values) {
        c.save();
        c.clipRect(contentRect);
        c.drawPath(fillPath, gradientPaint);
        c.drawPath(linePath, fillPaint);
        // Rewind empties the paths; without it, the next pass would append to this pass's
        // segments.
        linePath.rewind();
        fillPath.rewind();
        c.restore();
    }
}
