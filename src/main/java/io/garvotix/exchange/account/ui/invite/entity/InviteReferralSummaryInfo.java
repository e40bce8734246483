/*
 * Groups four InviteReferralSummaryInfoBean records, one for each time span. Each record holds
 * invitee and deposit counts, regular and futures rebates with a total, and trader counts split
 * the same way. Every figure is a String, so an unset figure is null rather than 0, unlike the int
 * counts of BrokerRebateSummaryResult. A span that was never set is null itself.
 */
package io.garvotix.exchange.account.ui.invite.entity;

/**
 * Referral figures for the last day, week, month and all time. Counts come as text.
 */
public class InviteReferralSummaryInfo {
    /**
     * The spans are independent references, and assigning one bean to two spans makes them share
     * it.
     */
    public InviteReferralSummaryInfoBean day;
    public InviteReferralSummaryInfoBean week;
    public InviteReferralSummaryInfoBean month;
    public InviteReferralSummaryInfoBean all;

    public InviteReferralSummaryInfoBean getDay() {
        return day;
    }

    public void setDay(InviteReferralSummaryInfoBean day) {
        this.day = day;
    }

    public InviteReferralSummaryInfoBean getWeek() {
        return week;
    }

    public void setWeek(InviteReferralSummaryInfoBean week) {
        this.week = week;
    }

    public InviteReferralSummaryInfoBean getMonth() {
        return month;
    }

    public void setMonth(InviteReferralSummaryInfoBean month) {
        this.month = month;
    }

    public InviteReferralSummaryInfoBean getAll() {
        return all;
    }

    public void setAll(InviteReferralSummaryInfoBean all) {
        this.all = all;
    }

    /**
     * Because this class is static, it can be created without an outer instance.
     */
    public static class InviteReferralSummaryInfoBean {
        /**
         * Compare or sort these counts only after parsing them, since string order puts "10"
         * before "9".
         */
        public String inviteeCount;
        public String depositCount;
        public String regRebate;
        public String futRebate;
        /**
         * totRebate is stored as given, and nothing here checks that it equals regRebate plus
         * futRebate. Likewise, totTraderCount is not derived from the two trader counts.
         */
        public String totRebate;
        public String regTraderCount;
        public String futTraderCount;
        public String totTraderCount;

        public String getInviteeCount() {
            return inviteeCount;
        }

        public void setInviteeCount(String inviteeCount) {
            this.inviteeCount = inviteeCount;
        }

        public String getDepositCount() {
            return depositCount;
        }

        public void setDepositCount(String depositCount) {
            this.depositCount = depositCount;
        }

        public String getRegRebate() {
            return regRebate;
        }

        public void setRegRebate(String regRebate) {
            this.regRebate = regRebate;
        }

        public String getFutRebate() {
            return futRebate;
        }

        public void setFutRebate(String futRebate) {
            this.futRebate = futRebate;
        }

        public String getTotRebate() {
            return totRebate;
        }

        public void setTotRebate(String totRebate) {
            this.totRebate = totRebate;
        }

        public String getRegTraderCount() {
            return regTraderCount;
        }

        public void setRegTraderCount(String regTraderCount) {
            this.regTraderCount = regTraderCount;
        }

        public String getFutTraderCount() {
            return futTraderCount;
        }

        public void setFutTraderCount(String futTraderCount) {
            this.futTraderCount = futTraderCount;
        }

        public String getTotTraderCount() {
            return totTraderCount;
        }

        public void setTotTraderCount(String totTraderCount) {
            this.totTraderCount = totTraderCount;
        }
    }
}
