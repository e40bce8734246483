package io.garvotix.exchange.kline.util;

/**
 * K-line periods. value is the period length in minutes (0 for the time line) and is what the
 * settings store; ktimeName is the interval sent with bar history requests and klineKTimeName the
 * interval of the bar subscription channel.
 */
public enum KTime {
    TIME_LINE(0, "1", "1"),
    MINUTE_1(1, "1", "1"),
    MINUTE_5(5, "5", "5"),
    MINUTE_15(15, "15", "15"),
    MINUTE_30(30, "30", "30"),
    HOUR_1(60, "60", "60"),
    HOUR_2(120, "120", "120"),
    HOUR_4(240, "240", "240"),
    HOUR_6(360, "360", "360"),
    HOUR_12(720, "720", "720"),
    DAY_1(1440, "1d", "1d"),
    WEEK_1(10080, "1w", "1w"),
    MONTH_1(43200, "1m", "1m");

    public final int value;
    private final String ktimeName;
    private final String klineKTimeName;

    KTime(int value, String ktimeName, String klineKTimeName) {
        this.value = value;
        this.ktimeName = ktimeName;
        this.klineKTimeName = klineKTimeName;
    }

    public String getKtimeName() {
        return ktimeName;
    }

    public String getKlineKTimeName() {
        return klineKTimeName;
    }

    /**
     * Looks a period up by its stored value. An unknown value falls back to MINUTE_15, the default
     * period.
     */
    public static KTime getKTimeByTime(int time) {
        for (KTime kTime : values()) {
            if (kTime.value == time) {
                return kTime;
            }
        }
        return MINUTE_15;
    }
}
