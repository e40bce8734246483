package chart.component;

import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition;

import com.github.mikephil.charting.utils.Utils;

/// 左右y轴
public final class YAxis extends AxisBase {
    /**
     * which axis dependency to use
     */
    public final AxisDependency axisDependency;
    /**
     * percent of the data range added below the minimum
     */
    public float spaceBottom = 10f;
    /**
     * percent of the top space
     */
    public final float spaceTop = 10f;
    public final boolean drawBottomYLabel = true, drawTopYLabel = true;

    public final YAxisLabelPosition labelPosition = YAxisLabelPosition.OUTSIDE_CHART;
    // Y轴的最大宽度
    public final float maxWidth = Float.POSITIVE_INFINITY;

    /**
     * Without an argument the axis depends on LEFT. Both constructors zero yOffset.
     */
    public YAxis() {
        this.axisDependency = AxisDependency.LEFT;
        this.yOffset = 0f;
    }

    /**
     * @param position the position of this Y-Axis
     */
    public YAxis(AxisDependency position) {
        this.axisDependency = position;
        this.yOffset = 0f;
    }

    @Override
    public final void calcMinMax(float dataMin, float dataMax) {
        // if min equals max, widen the range
        if (Math.abs(dataMax - dataMin) == 0f) {
            dataMax += 1f;
            dataMin -= 1f;
        }

        float range = Math.abs(dataMax - dataMin);
        // spaceBottom and spaceTop are percentages of the data range and apply only to non-custom
        // bounds. For example, data 0..100 with 10 and 10 gives -10..110 and range 120. Data 5..5
        // becomes 4..6, then 3.8..6.2.
        float min = this.customMinEnabled ? this.axisMinimum : dataMin - range / 100f * spaceBottom;
        this.axisMinimum = min;
        float max = this.customMaxEnabled ? this.axisMaximum : dataMax + range / 100f * spaceTop;
        this.axisMaximum = max;
        this.axisRange = Math.abs(min - max);
    }

    /**
     * Calculates the required width space for the y-axis labels.
     *
     * @param paint axis label paint
     * @return
     */
    public final float getRequiredWidthSpace(Paint paint) {
        // This changes the caller's paint text size as a side effect.
        paint.setTextSize(this.textSize);
        String label = getLongestLabel();
        // The measured width is truncated to whole pixels before xOffset is added on both sides.
        float width = (int) paint.measureText(label);
        float xOffset = this.xOffset * 2f;
        float result = width + xOffset;
        float maxWidth = this.maxWidth;
        // An infinite maxWidth means no cap. A finite positive value is treated as dp. Zero or
        // negative also leaves the result uncapped.
        if (maxWidth > 0f && maxWidth != Float.POSITIVE_INFINITY) {
            maxWidth = Utils.convertDpToPixel(maxWidth);
        }
        return Math.max(0f, Math.min(result, maxWidth > 0.0 ? maxWidth : result));
    }

    /**
     * Returns true if this axis draws its labels outside the chart.
     */
    public final boolean isOutsideLabel() {
        // True only when the axis is enabled, draws labels and places them outside the chart.
        return this.enabled && this.drawLabels &&
                this.labelPosition == YAxisLabelPosition.OUTSIDE_CHART;
    }
}
