package io.garvotix.exchange.account.ui.invite.entity;

/**
 * One futures rebate tier: from what trading volume it applies and the rebate it pays.
 */
public class InviteFuturesTierInfo {
    public String tier;
    public String lowerLimit;
    public String rebate;

    public String getTier() {
        return tier;
    }

    public void setTier(String tier) {
        this.tier = tier;
    }

    public String getLowerLimit() {
        return lowerLimit;
    }

    public void setLowerLimit(String lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }
}
