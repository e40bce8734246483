/*
 * A time-line module that tracks only the close value. calculate widens the range and counts
 * entries whose state is not 0. getVertices builds one flat segment per entry. resetBounds clears
 * the count with the range.
 */
package indicator;

import chart.module.PlaceholderChartModule;
import com.wk.chart.enumeration.ModuleType;
import app.measure.AxisMetrics;
import app.chart.model.CandleEntry;
import app.chart.model.ScaledValue;
import chart.render.IndicatorRenderer;

/**
 * TimeIndicator的指标值仅取{@link CandleEntry}的close值。
 */
public final class TimeIndicator extends PlaceholderChartModule implements AxisMetrics {

    public int counter;

    public TimeIndicator() {
        super(ModuleType.TIME);
    }

    @Override
    public final float getMinValue(CandleEntry e) {
        return e.close.scaledValue;
    }

    @Override
    public final float getMaxValue(CandleEntry e) {
        return e.close.scaledValue;
    }

    @Override
    public final int getEntryCount() {
        return counter;
    }

    @Override
    public final void resetBounds() {
        super.resetBounds();
        counter = 0;
    }

    /**
     * Each entry widens the range by its close alone, so min and max span the closes; for example,
     * closes 3, 7 and 5 give 3..7. Only entries with a nonzero state add to counter.
     */
    @Override
    public final void calculate(CandleEntry e) {
        ScaledValue close = e.close;
        extendMin(close);
        extendMax(close);
        if (e.state != 0) {
            ++counter;
        }
    }

    /**
     * Writes only the first four slots: x at index+halfStep and index+1-halfStep, both at the
     * close's y. This gives a level segment, mapped in place; a null entry returns the array
     * unchanged.
     */
    @Override
    public final float[] getVertices(IndicatorRenderer renderer, CandleEntry e, int index) {

        float[] vertices = this.vertices;

        if (e == null) {
            return vertices;
        }
        vertices[0] = index + renderer.halfStep;
        vertices[2] = index + 1 - renderer.halfStep;
        vertices[1] = vertices[3] = e.close.scaledValue;
        renderer.mapPoints(vertices);
        return vertices;
    }

}
