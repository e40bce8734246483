package io.garvotix.exchange.account.ui.regist.entity;

/**
 * The fee rebate a new user gets when signing up with an invite code.
 */
public class RegisterRefundRate {
    public String inviteCode;
    public String refundRate;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getRefundRate() {
        return refundRate;
    }

    public void setRefundRate(String refundRate) {
        this.refundRate = refundRate;
    }
}
