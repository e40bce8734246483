/*
 * Bar-chart data access: the bar data, and whether bar shadows are drawn.
 */
package app.chart.api;

import chartdata.BarData;

public interface BarChartProvider extends LineChartProvider {
    BarData getBarData();
    boolean isBarShadowEnabled();
}
