package io.garvotix.exchange.account.ui.invite.entity;

/**
 * One day of fee refunds received as an invitee. date is in epoch milliseconds.
 */
public class InviteRefundHistoryInfo {
    public String date;
    public String regularRefund;
    public String futureRefund;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRegularRefund() {
        return regularRefund;
    }

    public void setRegularRefund(String regularRefund) {
        this.regularRefund = regularRefund;
    }

    public String getFutureRefund() {
        return futureRefund;
    }

    public void setFutureRefund(String futureRefund) {
        this.futureRefund = futureRefund;
    }
}
