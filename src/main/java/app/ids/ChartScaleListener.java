/*
 * Turns pinch gestures into a clamped chart zoom level. Each scale step multiplies the shared
 * chartConfig.currentScale. Only a change from the last applied scale passes an offset to the
 * indicator renderer and schedules a redraw.
 */
package app.ids;

import android.view.ScaleGestureDetector;

import com.wk.chart.ChartView;

public final class ChartScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final ChartView chart;
    public float focusX = 0f;
    public float lastScale = 1f;

    public ChartScaleListener(ChartView chart) {
        this.chart = chart;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // 更新缩放因子
        chart.chartConfig.currentScale *= detector.getScaleFactor();
        // Clamp to [minScale, maxScale]; for example, 1.8 × 1.2 = 2.16 becomes 2.0 when maxScale
        // is 2.0.
        if (chart.chartConfig.currentScale < chart.chartConfig.minScale) {
            chart.chartConfig.currentScale = chart.chartConfig.minScale;
        } else if (chart.chartConfig.currentScale > chart.chartConfig.maxScale) {
            chart.chartConfig.currentScale = chart.chartConfig.maxScale;
        }

        // Once a limit has been reached, later steps clamp to the same value, so nothing is
        // redrawn and false is returned.
        if (chart.chartConfig.currentScale != lastScale) {
            detector.getFocusY();
            chart.indicatorRenderer.setScrollOffset(focusX);
            lastScale = chart.chartConfig.currentScale;
            chart.postInvalidateOnAnimation();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // Stored once per gesture as twice the focus x, and onScale reuses it unchanged on every
        // step.
        focusX = detector.getFocusX() * 2;
        return super.onScaleBegin(detector);
    }
}
