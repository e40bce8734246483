// Stand-in for the k-line chart's module (chart part) types.
package com.wk.chart.enumeration;

/**
 * The parts a chart layout can show. CANDLE, TIME and DEPTH are main charts; MA, EMA and BOLL are
 * drawn over the main chart; VOLUME, MACD, KDJ, RSI and WR are sub charts below it. FLOAT is the
 * floating information layer. HIDE_MAIN_CHART removes the main-chart indicators and
 * HIDE_SUB_CHART the sub charts.
 */
public enum ModuleType {
    CANDLE,
    TIME,
    DEPTH,
    MA,
    EMA,
    BOLL,
    VOLUME,
    MACD,
    KDJ,
    RSI,
    WR,
    FLOAT,
    HIDE_MAIN_CHART,
    HIDE_SUB_CHART;

    public boolean isMainChart() {
        return this == CANDLE || this == TIME || this == DEPTH;
    }

    public boolean isMainIndicator() {
        return this == MA || this == EMA || this == BOLL;
    }

    public boolean isSubIndicator() {
        return this == VOLUME || this == MACD || this == KDJ || this == RSI || this == WR;
    }
}
