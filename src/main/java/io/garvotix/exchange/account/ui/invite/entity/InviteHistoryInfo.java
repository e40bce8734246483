/*
 * Holds one invitee as four strings with accessors. Because regDate stays text, it must be parsed
 * as a long before it can be shown as a date. Every field is null until set.
 */
package io.garvotix.exchange.account.ui.invite.entity;

/**
 * A user who signed up with the invite code. regDate is in epoch milliseconds.
 */
public class InviteHistoryInfo {
    public String uid;
    public String regDate;
    /**
     * Both cumulative amounts are plain strings, and no sum or format is applied to them here.
     */
    public String cumRebate;
    public String cumRefund;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getCumRebate() {
        return cumRebate;
    }

    public void setCumRebate(String cumRebate) {
        this.cumRebate = cumRebate;
    }

    public String getCumRefund() {
        return cumRefund;
    }

    public void setCumRefund(String cumRefund) {
        this.cumRefund = cumRefund;
    }
}
