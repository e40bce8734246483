/*
 * Holds one activity's full detail: names, links, text grouped in an ActivityLetterBean, times as
 * longs, two flags, and a list of per-asset StakingRuleListBean rows. Its one computed member,
 * getItemType, compares systemTime with startTime and endTime and reads settlementInProgress, and
 * ZalvaraAdapter uses that number to pick a row layout. The other members only store and return
 * values, and several fields have a getter but no setter.
 */
package io.garvotix.exchange.home.ui.zalvara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable activity detail that also drives the view type in ZalvaraAdapter. Its nested
 * beans are held in fields, so they must stay Serializable too.
 */
public class ZalvaraEntity implements Serializable {

    /**
     * activityLetter defaults to null until set, so callers reading its fields must allow for
     * that.
     */
    private ActivityLetterBean activityLetter;
    private String activityName;
    private String awardAsset;
    /**
     * dealStartTime, durationDays, hasPublicOfferingPrice and settlementInProgress have getters
     * but no setters in this class.
     */
    private long dealStartTime;
    private String distributionRule;
    /**
     * durationDays is a String, and no arithmetic here ties it to startTime and endTime.
     */
    private String durationDays;
    private long endTime;
    private boolean hasPublicOfferingPrice;
    private String id;
    private String logo;
    /**
     * The two link fields are plain Strings; nothing here checks what they hold.
     */
    private String officialWebsiteLink;
    /**
     * settlementInProgress only matters once systemTime is past endTime, where it picks type 3
     * over 2.
     */
    private boolean settlementInProgress;
    /**
     * setStakingRuleList keeps the caller's list reference as is; the field defaults to null.
     */
    private List<StakingRuleListBean> stakingRuleList;
    private long startTime;
    /**
     * state is stored only; getItemType ignores it and works from the times.
     */
    private int state;
    /**
     * systemTime is compared directly with startTime and endTime, so all three must share one
     * clock and unit for the view type to come out right.
     */
    private long systemTime;
    private String total;
    private long warmUpTime;
    private String whitePaperLink;

    public ActivityLetterBean getActivityLetter() {
        return activityLetter;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getAwardAsset() {
        return awardAsset;
    }

    public long getDealStartTime() {
        return dealStartTime;
    }

    public String getDistributionRule() {
        return distributionRule;
    }

    public String getDurationDays() {
        return durationDays;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getOfficialWebsiteLink() {
        return officialWebsiteLink;
    }

    public List<StakingRuleListBean> getStakingRuleList() {
        return stakingRuleList;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public String getTotal() {
        return total;
    }

    public long getWarmUpTime() {
        return warmUpTime;
    }

    public String getWhitePaperLink() {
        return whitePaperLink;
    }

    public boolean isHasPublicOfferingPrice() {
        return hasPublicOfferingPrice;
    }

    public boolean isSettlementInProgress() {
        return settlementInProgress;
    }

    public void setActivityLetter(ActivityLetterBean activityLetter) {
        this.activityLetter = activityLetter;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setAwardAsset(String awardAsset) {
        this.awardAsset = awardAsset;
    }

    public void setDistributionRule(String distributionRule) {
        this.distributionRule = distributionRule;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOfficialWebsiteLink(String officialWebsiteLink) {
        this.officialWebsiteLink = officialWebsiteLink;
    }

    public void setStakingRuleList(List<StakingRuleListBean> stakingRuleList) {
        this.stakingRuleList = stakingRuleList;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setWarmUpTime(long warmUpTime) {
        this.warmUpTime = warmUpTime;
    }

    public void setWhitePaperLink(String whitePaperLink) {
        this.whitePaperLink = whitePaperLink;
    }

    /**
     * Type 0 when systemTime is before startTime, 1 from startTime through endTime inclusive, and
     * after endTime 3 while settlement is in progress, else 2. Example with start 100 and end 200:
     * 99 gives 0, 100 and 200 give 1, 201 gives 2 or 3. warmUpTime and dealStartTime play no part.
     * These numbers must match the providers registered in ZalvaraAdapter.
     */
    public int getItemType() {
        // A systemTime strictly before startTime gives 0; one equal to startTime falls through to
        // the next test.
        if (systemTime < startTime) {
            return 0;
        } else if (systemTime <= endTime) {
            return 1;
        } else {
            return isSettlementInProgress() ? 3 : 2;
        }
    }

    /**
     * Groups an activity's text fields with a locale; all five are plain Strings, and nothing here
     * checks the locale or the link.
     */
    public static class ActivityLetterBean implements Serializable {
        private String activityInfo;
        private String endDesc;
        private String locale;
        private String ruleLink;
        private String tokenIntroduction;

        public String getActivityInfo() {
            return activityInfo;
        }

        public String getEndDesc() {
            return endDesc;
        }

        public String getLocale() {
            return locale;
        }

        public String getRuleLink() {
            return ruleLink;
        }

        public String getTokenIntroduction() {
            return tokenIntroduction;
        }

        public void setActivityInfo(String activityInfo) {
            this.activityInfo = activityInfo;
        }

        public void setEndDesc(String endDesc) {
            this.endDesc = endDesc;
        }

        public void setLocale(String locale) {
            this.locale = locale;
        }

        public void setRuleLink(String ruleLink) {
            this.ruleLink = ruleLink;
        }

        public void setTokenIntroduction(String tokenIntroduction) {
            this.tokenIntroduction = tokenIntroduction;
        }
    }

    /**
     * Holds one staking asset's rule plus the current user's figures. Every field is a String, so
     * no rate, total or limit is parsed or compared in this class.
     */
    public static class StakingRuleListBean implements Serializable {
        private String activityId;
        private String annualizedRate;
        /**
         * currentUserEarningPendingTotal, currentUserEarningTotalAmount, id, logo and
         * totalAwardsToday have getters but no setters in this bean.
         */
        private String currentUserEarningPendingTotal;
        private String currentUserEarningTotal;
        private String currentUserEarningTotalAmount;
        private String currentUserStakingTotal;
        private String id;
        private String logo;
        private String percentage;
        /**
         * The percentage and the two personal limits match the fields of the same names in
         * AllZalvaraEntity.StakingRuleBean, and are also Strings.
         */
        private String personStakingLimit;
        private String personStakingLowerLimit;
        private String stakingAsset;
        /**
         * stakingTotal and total are separate Strings, and no relation between them is enforced
         * here.
         */
        private String stakingTotal;
        private String total;
        private String totalAwardsToday;

        public String getActivityId() {
            return activityId;
        }

        public String getAnnualizedRate() {
            return annualizedRate;
        }

        public String getCurrentUserEarningPendingTotal() {
            return currentUserEarningPendingTotal;
        }

        public String getCurrentUserEarningTotal() {
            return currentUserEarningTotal;
        }

        public String getCurrentUserEarningTotalAmount() {
            return currentUserEarningTotalAmount;
        }

        public String getCurrentUserStakingTotal() {
            return currentUserStakingTotal;
        }

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getPercentage() {
            return percentage;
        }

        public String getPersonStakingLimit() {
            return personStakingLimit;
        }

        public String getPersonStakingLowerLimit() {
            return personStakingLowerLimit;
        }

        public String getStakingAsset() {
            return stakingAsset;
        }

        public String getStakingTotal() {
            return stakingTotal;
        }

        public String getTotal() {
            return total;
        }

        public String getTotalAwardsToday() {
            return totalAwardsToday;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setAnnualizedRate(String annualizedRate) {
            this.annualizedRate = annualizedRate;
        }

        public void setCurrentUserEarningTotal(String currentUserEarningTotal) {
            this.currentUserEarningTotal = currentUserEarningTotal;
        }

        public void setCurrentUserStakingTotal(String currentUserStakingTotal) {
            this.currentUserStakingTotal = currentUserStakingTotal;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        public void setPersonStakingLimit(String personStakingLimit) {
            this.personStakingLimit = personStakingLimit;
        }

        public void setPersonStakingLowerLimit(String personStakingLowerLimit) {
            this.personStakingLowerLimit = personStakingLowerLimit;
        }

        public void setStakingAsset(String stakingAsset) {
            this.stakingAsset = stakingAsset;
        }

        public void setStakingTotal(String stakingTotal) {
            this.stakingTotal = stakingTotal;
        }

        public void setTotal(String total) {
            this.total = total;
        }

    }
}
