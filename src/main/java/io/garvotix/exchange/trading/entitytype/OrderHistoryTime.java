package io.garvotix.exchange.trading.entitytype;

/**
 * Time ranges of the order and record filters. value is the range in minutes; DEFAULT (0) means
 * no time limit.
 */
public enum OrderHistoryTime {
    DEFAULT(0L),
    DAY_1(24 * 60L),
    DAY_3(3 * 24 * 60L),
    WEEK_1(7 * 24 * 60L),
    MONTH_1(30 * 24 * 60L),
    MONTH_3(90 * 24 * 60L);

    public final long value;

    OrderHistoryTime(long value) {
        this.value = value;
    }
}
