/*
 * Adapts the shared indicator renderer to the depth view. The base layout runs first, and the main
 * module's padding is then derived from the configured depth line width. fillPoints turns a
 * module's bounds into value-range corners with headroom, and no horizontal translation is ever
 * reported as out of bounds.
 */
package chart.render;

import android.graphics.RectF;

import app.chart.style.DepthConfig;
import chart.module.ChartModule;
import io.flutter.embedding.android.ScreenHelpers;

import java.util.ArrayList;

public final class DepthRenderer extends IndicatorRenderer {

    public DepthRenderer(DepthConfig depthConfig, RectF rectF) {
        super(depthConfig, rectF);
    }

    @Override
    public final boolean isOutOfBounds(float f) {
        return false;
    }

    @Override
    public final void fillPoints(float[] points, ChartModule indicator) {
        float f;
        float randomRange = indicator.maxBound.scaledValue - indicator.minBound.scaledValue;
        float barWidth = indicator.barWidth;
        float g0 = randomRange * barWidth;
        points[0] = indicator.defaultMin == indicator.highestBound ? indicator.emptyBound.scaledValue : indicator.defaultMin.scaledValue;
        points[2] = indicator.defaultMax == indicator.lowestBound ? indicator.emptyBound.scaledValue : indicator.defaultMax.scaledValue;
        points[1] = indicator.getMinBound().scaledValue;
        if (g0 > 0.0f) {
            points[3] = indicator.getMaxBound().scaledValue + g0;
        } else {
            f = indicator.getMaxBound().scaledValue;
            points[3] = f + (indicator.getMaxBound().scaledValue * barWidth);
        }
        // A 0..0 range is widened to 0..1, so the vertical range never has zero height.
        if (points[1] == 0.0f && points[3] == 0.0f) {
            points[3] = 1.0f;
        }
    }

    @Override
    public final void layoutIndicators(RectF rectF, ArrayList<ChartModule> arrayList) {
        super.layoutIndicators(rectF, arrayList);
        if (this.mainIndicator == null) {
            return;
        }
        // Padding follows the line width: a width of 2 gives left 4, top 2, right 1 and bottom 1.
        float f = ((DepthConfig) this.config).depthLineWidth;
        this.mainIndicator.paddingLeft = f * 2.0f;
        this.mainIndicator.paddingRight = f / 2.0f;
        this.mainIndicator.paddingTop = 1.0f * f;
        this.mainIndicator.paddingBottom = f / 2.0f;
    }

    @Override
    public final void setScrollOffset(float offset) {

    }

    @Override
    public final void updateMatrices() {
        RectF rectF = this.mainIndicator.bounds;
        this.transformMatrix.reset();
        this.transformMatrix.postScale(rectF.width() / ((float) this.dataSet.size), 1.0f);
        float translateX = rectF.left + (this.mainIndicator.paddingRight * 2.0f);
        float translateY = this.contentRect.top - this.mainIndicator.paddingBottom;
        this.translateMatrix.reset();
        this.translateMatrix.postTranslate(translateX, translateY);
        rectF.width();
        float paddingLeft = this.mainIndicator.paddingLeft;
        ScreenHelpers.throwClassCast(this.dataSet);
        throw null;
    }
}
