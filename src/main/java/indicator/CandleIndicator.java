/*
 * A candlestick module. calculate widens the value range with each entry's low, high and group-4
 * values and adds to a count by state. getVertices turns one entry into eight mapped coordinates.
 * resetBounds clears the count together with the range, so it must run before a new pass of
 * calculate calls.
 */
package indicator;

import chart.module.PlaceholderChartModule;
import com.wk.chart.enumeration.ModuleType;
import app.measure.AxisMetrics;
import app.chart.model.CandleEntry;
import app.chart.model.ScaledValue;
import chart.render.IndicatorRenderer;

/**
 * CandleIndicator主要用于展示K线图，它根据{@link CandleEntry}里的open、high、low、close四个{@link ScaledValue}来绘图。
 */
public final class CandleIndicator extends PlaceholderChartModule implements AxisMetrics {

    /**
     * Set only by calculate and cleared by resetBounds; getEntryCount reports it.
     */
    public int counter;

    public CandleIndicator() {
        super(ModuleType.CANDLE);
        setSelectedIndex(4);
    }

    @Override
    public final float getMinValue(CandleEntry e) {
        return e.low.scaledValue;
    }

    @Override
    public final float getMaxValue(CandleEntry e) {
        return e.high.scaledValue;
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
     * For example, entries in states 1, 3 and 0 raise counter by 1 + 2 + 0 = 3. Null values in the
     * group are skipped.
     */
    @Override
    public final void calculate(CandleEntry e) {
        extendMin(e.low);
        extendMax(e.high);

        // 状态1、2各计一次，状态3计两次
        switch (e.state) {
            case 1:
                ++counter;
                break;
            case 2:
                ++counter;
                break;
            case 3:
                counter += 2;
                break;
        }

        ScaledValue[] group = e.getGroup(getSelectedIndex());
        if (group != null) {
            for (ScaledValue value : group) {
                if (value != null) {
                    extendMin(value);
                    extendMax(value);
                }
            }
        }
    }

    /**
     * Fills the shared vertices array. Slots 0-3 pair the inset x positions index+halfStep and
     * index+1-halfStep with high and low. Slots 4-7 pair index and index+1 with the larger and
     * then the smaller of open and close, so open 5 and close 3 give 5 then 3. The points are
     * mapped in place, and a null entry returns the array with its previous contents.
     */
    @Override
    public final float[] getVertices(IndicatorRenderer renderer, CandleEntry e, int index) {
        float[] vertices = this.vertices;
        if (e == null) return vertices;
        vertices[0] = index + renderer.halfStep;
        vertices[2] = index + 1 - renderer.halfStep;
        vertices[4] = index;
        vertices[6] = index + 1;

        vertices[1] = e.high.scaledValue;
        vertices[3] = e.low.scaledValue;
        if (e.open.scaledValue > e.close.scaledValue) {
            vertices[5] = e.open.scaledValue;
            vertices[7] = e.close.scaledValue;
        } else {
            vertices[5] = e.close.scaledValue;
            vertices[7] = e.open.scaledValue;
        }
        renderer.mapPoints(vertices);
        return vertices;
    }


}
