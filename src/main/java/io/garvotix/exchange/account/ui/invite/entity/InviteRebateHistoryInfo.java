/*
 * Holds one day's record as four strings with accessors. Because date is text, it must be parsed
 * to a long before it can be used as epoch milliseconds. Every field is null until set.
 */
package io.garvotix.exchange.account.ui.invite.entity;

/**
 * One day of rebates. date is in epoch milliseconds.
 */
public class InviteRebateHistoryInfo {
    public String date;
    public String rebate;
    public String refund;
    /**
     * This is a count stored as text, so any arithmetic on it needs parsing first.
     */
    public String effRefereeCount;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public String getEffRefereeCount() {
        return effRefereeCount;
    }

    public void setEffRefereeCount(String effRefereeCount) {
        this.effRefereeCount = effRefereeCount;
    }
}
