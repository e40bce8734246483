// Stand-in for the k-line chart's axis marker alignment.
package com.wk.chart.enumeration;

/**
 * Where a value marker sits against the axis: inside on the left or right, or chosen by position.
 */
public enum AxisMarkerAlign {
    LEFT_INSIDE,
    RIGHT_INSIDE,
    AUTO
}
