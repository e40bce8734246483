/*
 * Holds the invite code, a broker flag, four ratio strings and the futures tier as an int. Every
 * value is kept exactly as set, with no parsing or checks.
 */
package io.garvotix.exchange.account.ui.invite.entity;

/**
 * The user's own invite code and the rebate and refund ratios it carries.
 */
public class InviteReferralUserInfo {
    public String inviteCode;
    /**
     * As a primitive boolean, broker reads false when it was never set.
     */
    public boolean broker;
    public String regularRebateRatio;
    public String regularRefundRatio;
    public String futuresRebateRatio;
    public String futuresRefundRatio;
    /** The user's futures rebate level, shown as "LV.n". */
    public int futuresRebateTier;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public boolean isBroker() {
        return broker;
    }

    public void setBroker(boolean broker) {
        this.broker = broker;
    }

    public String getRegularRebateRatio() {
        return regularRebateRatio;
    }

    public void setRegularRebateRatio(String regularRebateRatio) {
        this.regularRebateRatio = regularRebateRatio;
    }

    public String getRegularRefundRatio() {
        return regularRefundRatio;
    }

    public void setRegularRefundRatio(String regularRefundRatio) {
        this.regularRefundRatio = regularRefundRatio;
    }

    public String getFuturesRebateRatio() {
        return futuresRebateRatio;
    }

    public void setFuturesRebateRatio(String futuresRebateRatio) {
        this.futuresRebateRatio = futuresRebateRatio;
    }

    public String getFuturesRefundRatio() {
        return futuresRefundRatio;
    }

    public void setFuturesRefundRatio(String futuresRefundRatio) {
        this.futuresRefundRatio = futuresRefundRatio;
    }
     
    /**
     * Returns the same field as isBroker, so the two accessors always agree.
     */
    public boolean getBroker() {
        return broker;
    }

    /**
     * futuresRebateTier has a getter but no setter, so outside code can change it only through the
     * public field. It is 0 until set.
     */
    public int getFuturesRebateTier() {
        return futuresRebateTier;
    }
}
