// Stand-in for the k-line chart's classification of a pushed candle.
package com.wk.chart.enumeration;

/**
 * UPDATE merges into the last candle, ADD appends the next one, INTERMITTENT skips periods and
 * INVALID lies before the last candle.
 */
public enum PushType {
    UPDATE,
    ADD,
    INTERMITTENT,
    INVALID
}
