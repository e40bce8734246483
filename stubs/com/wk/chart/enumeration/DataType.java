// Stand-in for the k-line chart's data display type.
package com.wk.chart.enumeration;

/**
 * How the chart layout treats its data; REAL_TIME follows live pushes.
 */
public enum DataType {
    REAL_TIME
}
