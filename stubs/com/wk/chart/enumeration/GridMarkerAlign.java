// Stand-in for the k-line chart's grid (time) marker alignment.
package com.wk.chart.enumeration;

/**
 * Where a time marker sits against the grid: above or below it, outside or inside the chart.
 */
public enum GridMarkerAlign {
    TOP,
    TOP_INSIDE,
    BOTTOM,
    BOTTOM_INSIDE
}
