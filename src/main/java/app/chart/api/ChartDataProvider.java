/*
 * Base chart access: the visible-count limit, the highlight distance and the chart data.
 */
package app.chart.api;

import chartdata.ChartData;

public interface ChartDataProvider {
    int getMaxVisibleCount();
    float getMaxHighlightDistance();
    ChartData getData();
}
