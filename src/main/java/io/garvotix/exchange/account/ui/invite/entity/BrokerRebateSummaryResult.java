/*
 * Groups four BrokerRebateSummary records, one for each time span. Each record holds rebate
 * amounts as text and invitee, deposit and trade counts as ints. The outer class only holds
 * references: a span that was never set stays null, so callers must check it before reading its
 * fields.
 */
package io.garvotix.exchange.account.ui.invite.entity;

/**
 * A broker's referral figures for the last day, week, month and all time.
 */
public class BrokerRebateSummaryResult {
    /**
     * Each span is a separate reference. Setting one object for two spans makes them share it, so
     * a change made through one shows in the other.
     */
    public BrokerRebateSummary day;
    public BrokerRebateSummary week;
    public BrokerRebateSummary month;
    public BrokerRebateSummary all;

    public BrokerRebateSummary getDay() {
        return day;
    }

    public void setDay(BrokerRebateSummary day) {
        this.day = day;
    }

    public BrokerRebateSummary getWeek() {
        return week;
    }

    public void setWeek(BrokerRebateSummary week) {
        this.week = week;
    }

    public BrokerRebateSummary getMonth() {
        return month;
    }

    public void setMonth(BrokerRebateSummary month) {
        this.month = month;
    }

    public BrokerRebateSummary getAll() {
        return all;
    }

    public void setAll(BrokerRebateSummary all) {
        this.all = all;
    }

    /**
     * Because this class is static, it can be created without an outer instance. Rebates are plain
     * strings and are not added up here, so rebate is never computed from rebateL1 and rebateL2.
     */
    public static class BrokerRebateSummary {
        public String rebate;
        public String rebateL1;
        public String rebateL2;
        /**
         * The counts are ints and default to 0. A record whose counts were never set reads as zero
         * rather than missing, unlike its string fields, which read as null.
         */
        public int inviteeCount;
        public int inviteeCountL1;
        public int inviteeCountL2;
        public int depositCount;
        public int tradeCount;

        public String getRebate() {
            return rebate;
        }

        public void setRebate(String rebate) {
            this.rebate = rebate;
        }

        public String getRebateL1() {
            return rebateL1;
        }

        public void setRebateL1(String rebateL1) {
            this.rebateL1 = rebateL1;
        }

        public String getRebateL2() {
            return rebateL2;
        }

        public void setRebateL2(String rebateL2) {
            this.rebateL2 = rebateL2;
        }

        public int getInviteeCount() {
            return inviteeCount;
        }

        public void setInviteeCount(int inviteeCount) {
            this.inviteeCount = inviteeCount;
        }

        public int getInviteeCountL1() {
            return inviteeCountL1;
        }

        public void setInviteeCountL1(int inviteeCountL1) {
            this.inviteeCountL1 = inviteeCountL1;
        }

        public int getInviteeCountL2() {
            return inviteeCountL2;
        }

        public void setInviteeCountL2(int inviteeCountL2) {
            this.inviteeCountL2 = inviteeCountL2;
        }

        public int getDepositCount() {
            return depositCount;
        }

        public void setDepositCount(int depositCount) {
            this.depositCount = depositCount;
        }

        public int getTradeCount() {
            return tradeCount;
        }

        public void setTradeCount(int tradeCount) {
            this.tradeCount = tradeCount;
        }
    }
}
