/*
 * Renders the time line, adding zoom around a touch point and clipping the data range to the
 * visible window. setScrollOffset recomputes zoom limits and scroll from a pivot, and only acts on
 * a non-empty, scrollable data set. resetDataRange maps the main module's left edge back to a data
 * index to pick the range it passes to computeRange.
 */
package chart.render;

import android.graphics.Matrix;
import android.graphics.RectF;

import app.chart.style.ChartConfig;
import app.chart.style.TimeLineConfig;
import app.chart2.KLineChart;
import chart.module.ChartModule;

public final class TimeRenderer extends IndicatorRenderer {
    public final float[] tmpBounds;

    public TimeRenderer(TimeLineConfig timeLineConfig, RectF rectF) {
        super(timeLineConfig, rectF);
        this.tmpBounds = new float[4];
    }

    @Override
    public final void resetDataRange() {
        float[] bounds = this.tmpBounds;
        bounds[0] = this.mainIndicator.bounds.left;
        invertPoints(bounds);
        double start = this.startIndex = Math.max((int) bounds[0], 0);
        this.endIndex = (int) (Math.ceil(((TimeLineConfig) this.config).pointMinWidth) + start + 1.0);
        if (Math.ceil(mapX(this.endIndex) - this.contentWidth) >= this.mainIndicator.bounds.width()) {
            this.endIndex--;
        }
        int end = this.endIndex = Math.min(this.endIndex, ((KLineChart) this.dataSet).size);
        int begin = this.startIndex = Math.min(this.startIndex, end);
        ((KLineChart) this.dataSet).computeRange(begin, this.endIndex, this.indicators);
    }

    @Override
    public final void fillPoints(float[] points, ChartModule module) {
        float f;
        float randomRange = module.maxBound.scaledValue - module.minBound.scaledValue;
        float barWidth = module.barWidth;
        float g0 = randomRange * barWidth;
        // Volume keeps its minimum as the floor and pads only the top. Other types pad both sides
        // by range times barWidth: 10..20 with 0.1 becomes 9..21, and a flat 5..5 becomes
        // 4.5..5.5.
        switch (module.moduleType) {
            case VOLUME:
                points[1] = module.getMinBound().scaledValue;
                if (g0 > 0.0f) {
                    points[3] = module.getMaxBound().scaledValue + g0;
                    break;
                }
                f = module.getMaxBound().scaledValue;
                points[3] = f + (module.getMaxBound().scaledValue * barWidth);
                break;
            default:
                if (g0 > 0.0f) {
                    points[1] = module.getMinBound().scaledValue - g0;
                    points[3] = module.getMaxBound().scaledValue + g0;
                    break;
                }
                f = module.getMinBound().scaledValue;
                points[1] = f - (module.getMinBound().scaledValue * barWidth);
                float f2 = module.getMaxBound().scaledValue;
                points[3] = f2 + (module.getMaxBound().scaledValue * barWidth);
                break;
        }
        if (points[1] == 0.0f && points[3] == 0.0f) {
            points[3] = 1.0f;
        }
    }

    @Override
    public final void setScrollOffset(float offset) {
        final ChartConfig config = this.config;
        if (((KLineChart) this.dataSet).size == 0 || !config.canScroll) {
            return;
        }

        updateScale();

        int round = Math.round(config.pointMinWidth / config.gridCount);
        if (round > 0) {
            this.barStep = round;
        }
        RectF bounds = this.mainIndicator.bounds;
        float pointCount = ((TimeLineConfig) config).pointMinWidth;
        float left = bounds.left;
        float right = bounds.right;
        // The pivot is clamped into the main module, so zooming centres on a visible x position.
        if (offset < left) {
            offset = left;
        } else if (offset > right) {
            offset = right;
        }
        Matrix scaleMatrix = this.scaleMatrix;
        float[] values = this.matrixValues;
        scaleMatrix.getValues(values);
        // pivotIndex is the pivot's position in visible points, and abs is how far its data index
        // lies beyond that. Width 300, 50 points and a pivot 150 pixels in give 25; if that pixel
        // maps to index 85, abs is 60.
        float pivotIndex = (offset - bounds.left) * pointCount / bounds.width();
        this.tmpPoint2[0] = offset;
        this.tmpPoint2[1] = 0.0f;
        invertPoints(this.tmpPoint2);
        float abs = this.tmpPoint2[0] <= pivotIndex ? 0.0f : Math.abs(this.tmpPoint2[0] - pivotIndex);
        values[0] = this.dataSet.size / pointCount;
        float width = bounds.width();
        float scaleX = values[0];
        this.scrollLimit = config.leftScrollOffset;
        if (scaleX > 1.0f) {
            this.maxOffset = ((scaleX - 1.0f) * width) + config.rightScrollOffset;
        } else {
            this.minOffset = 0.0f;
            this.maxOffset = 0.0f;
        }
        // Limits are computed as in updateMatrices, then the translation comes from computeOffset
        // for abs points, plus the integer part of offsetCorrection.
        values[2] = computeOffset(bounds, pointCount, abs) + ((int) this.offsetCorrection);
        scaleMatrix.setValues(values);
    }
}
