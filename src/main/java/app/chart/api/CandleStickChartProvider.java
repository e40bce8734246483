package app.chart.api;

import chartdata.BarLineScatterCandleBubbleData;

/**
 * A candlestick data source built on the axis chart provider.
 */
public interface CandleStickChartProvider extends LineChartProvider {
    BarLineScatterCandleBubbleData getCandleData();
}
