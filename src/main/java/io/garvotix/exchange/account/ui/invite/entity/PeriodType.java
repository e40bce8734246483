package io.garvotix.exchange.account.ui.invite.entity;

/**
 * The time span a referral summary covers. The value is what the server expects.
 */
public enum PeriodType {
    ALL("all"),
    DAY("day"),
    WEEK("week"),
    MONTH("month");

    public final String value;

    PeriodType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
