// Stand-in for the k-line chart's axis label placement.
package com.wk.chart.enumeration;

/**
 * Which side of the chart the value axis labels are drawn on.
 */
public enum AxisLabelLocation {
    LEFT,
    RIGHT,
    ALL
}
