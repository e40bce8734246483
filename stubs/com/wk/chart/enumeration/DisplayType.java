// Stand-in for the k-line chart's candle period.
package com.wk.chart.enumeration;

/**
 * A candle period: value() counts msec() units, so one candle lasts value() * msec()
 * milliseconds (fifteen minutes is 15 x 60000). A month counts as one period of 30 days.
 */
public enum DisplayType {
    oneMinute("1", 1, 60_000L),
    fiveMinute("5", 5, 60_000L),
    fifteenMinute("15", 15, 60_000L),
    thirtyMinute("30", 30, 60_000L),
    oneHour("60", 60, 60_000L),
    twoHour("120", 120, 60_000L),
    fourHour("240", 240, 60_000L),
    sixHour("360", 360, 60_000L),
    twelveHour("720", 720, 60_000L),
    day("1d", 1, 86_400_000L),
    week("1w", 7, 86_400_000L),
    month("1m", 1, 2_592_000_000L);

    private final String name;
    private final int value;
    private final long msec;

    DisplayType(String name, int value, long msec) {
        this.name = name;
        this.value = value;
        this.msec = msec;
    }

    public int value() {
        return value;
    }

    public long msec() {
        return msec;
    }

    /**
     * The period with this interval name ("1", "15", "60", "1d", "1w", "1m", ...), or null for a
     * name no period has.
     */
    public static DisplayType getInstance(String name) {
        for (DisplayType type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return null;
    }
}
