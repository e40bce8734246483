// Stand-in for the chart's indicator label placement.
package com.ll.chart.enumeration;

/**
 * Where the indicator value labels are drawn in their chart.
 */
public enum IndicatorsLabelLocation {
    LEFT_TOP
}
