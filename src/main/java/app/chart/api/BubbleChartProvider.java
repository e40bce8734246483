package app.chart.api;

import chartdata.BarLineScatterCandleBubbleData;

/**
 * A bubble data source built on the axis chart provider.
 */
public interface BubbleChartProvider extends LineChartProvider {
    BarLineScatterCandleBubbleData getBubbleData();
}
