package app.chart.api;

import chartdata.BarLineScatterCandleBubbleData;

/**
 * A line data source built on the axis chart provider.
 */
public interface LineDataChartProvider extends LineChartProvider {
    BarLineScatterCandleBubbleData getLineData();
}
