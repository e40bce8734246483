/*
 * Holds four ratio strings, one for each pair of market (regular or futures) and level, each with
 * a getter and setter. Nothing is parsed or checked, so each value stays exactly as set and is
 * null until set.
 */
package io.garvotix.exchange.account.ui.invite.entity;

/**
 * A broker's rebate ratios for direct (L1) and second-level (L2) referrals.
 */
public class BrokerRebateRatioResult {
    /**
     * The fields are public, so code can read or write them directly as well as through the
     * accessors, and both routes touch the same value.
     */
    public String regularRebateRatioL1;
    public String regularRebateRatioL2;
    public String futuresRebateRatioL1;
    public String futuresRebateRatioL2;

    public String getRegularRebateRatioL1() {
        return regularRebateRatioL1;
    }

    public void setRegularRebateRatioL1(String regularRebateRatioL1) {
        this.regularRebateRatioL1 = regularRebateRatioL1;
    }

    public String getRegularRebateRatioL2() {
        return regularRebateRatioL2;
    }

    public void setRegularRebateRatioL2(String regularRebateRatioL2) {
        this.regularRebateRatioL2 = regularRebateRatioL2;
    }

    public String getFuturesRebateRatioL1() {
        return futuresRebateRatioL1;
    }

    public void setFuturesRebateRatioL1(String futuresRebateRatioL1) {
        this.futuresRebateRatioL1 = futuresRebateRatioL1;
    }

    public String getFuturesRebateRatioL2() {
        return futuresRebateRatioL2;
    }

    public void setFuturesRebateRatioL2(String futuresRebateRatioL2) {
        this.futuresRebateRatioL2 = futuresRebateRatioL2;
    }
}
