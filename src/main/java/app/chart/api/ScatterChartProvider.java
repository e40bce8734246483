/*
 * Scatter-chart data access, built on the line-chart provider.
 */
package app.chart.api;

import chartdata.ScatterData;

public interface ScatterChartProvider extends LineChartProvider {
    ScatterData getScatterData();
}
