/*
 * Joins the provider interfaces for each chart kind into one and adds access to the combined data
 * set.
 */
package app.chart.api;

import chartdata.CombinedData;

public interface CombinedChartProvider extends BubbleChartProvider, LineDataChartProvider, BarChartProvider,
        ScatterChartProvider, CandleStickChartProvider {
    CombinedData getCombinedData();
}
