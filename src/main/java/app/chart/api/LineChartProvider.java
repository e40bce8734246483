/*
 * Line-type chart access that narrows the data type and exposes the visible x range.
 */
package app.chart.api;

import chartdata.BarLineScatterCandleBubbleData;

public interface LineChartProvider extends ChartDataProvider {
    BarLineScatterCandleBubbleData getData();
    float getLowestVisibleX();
    float getHighestVisibleX();
}
