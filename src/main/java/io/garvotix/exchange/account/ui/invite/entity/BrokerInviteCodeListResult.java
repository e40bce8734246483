/*
 * Plain holder for one broker invite code, its channel, and its regular and futures refund ratios,
 * with a getter and a setter per field and no checks on any value.
 */
package io.garvotix.exchange.account.ui.invite.entity;

/**
 * One invite code of a broker, with the channel it is for and the refund ratios it gives.
 */
public class BrokerInviteCodeListResult {
    public String inviteCode;
    public String channel;
    /**
     * Both ratios are kept as strings exactly as received; nothing here parses or checks them.
     */
    public String regularRefundRatio;
    public String futuresRefundRatio;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getRegularRefundRatio() {
        return regularRefundRatio;
    }

    public void setRegularRefundRatio(String regularRefundRatio) {
        this.regularRefundRatio = regularRefundRatio;
    }

    public String getFuturesRefundRatio() {
        return futuresRefundRatio;
    }

    public void setFuturesRefundRatio(String futuresRefundRatio) {
        this.futuresRefundRatio = futuresRefundRatio;
    }
}
