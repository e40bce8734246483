// Stand-in for the k-line chart's data change notices.
package com.wk.chart.enumeration;

/**
 * What changed in the chart data, as sent to the chart's observers. Messages carry the ordinal.
 */
public enum ObserverArg {
    NORMAL,
    INIT,
    ADD,
    PUSH,
    REFRESH,
    CONFIG_CHANGE;

    /**
     * The notice whose ordinal is given; an unknown number gives NORMAL.
     */
    public static ObserverArg getObserverArg(int ordinal) {
        ObserverArg[] values = values();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : NORMAL;
    }
}
