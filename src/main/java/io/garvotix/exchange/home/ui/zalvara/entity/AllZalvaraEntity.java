/*
 * Holds one activity's summary as a bean: name, award asset, id, state, total, three times as
 * longs, and a list of staking rules. Each rule is a StakingRuleBean with its own id, percentage,
 * personStakingLimit, personStakingLowerLimit and staking asset. Every field in both classes has a
 * getter and a setter, and nothing is computed from them.
 */
package io.garvotix.exchange.home.ui.zalvara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable activity summary. Amounts stay Strings and times stay longs, and nothing here
 * parses or checks them. Unlike ZalvaraEntity, it has no getItemType, so it cannot drive
 * ZalvaraAdapter view types.
 */
public class AllZalvaraEntity implements Serializable {

    private String activityName;
    private String awardAsset;
    /**
     * The three times are plain longs with no unit fixed in this class, and an unset one reads as
     * 0.
     */
    private long endTime;
    private String id;
    /**
     * setStakingRule stores the caller's list reference as is, so later changes to that list show
     * through getStakingRule; the field defaults to null.
     */
    private List<StakingRuleBean> stakingRule;
    private long startTime;
    /**
     * The state is stored and returned only; nothing here ties it to startTime, endTime or
     * warmUpTime.
     */
    private int state;
    private String total;
    private long warmUpTime;

    public String getActivityName() {
        return activityName;
    }

    public String getAwardAsset() {
        return awardAsset;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public List<StakingRuleBean> getStakingRule() {
        return stakingRule;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public String getTotal() {
        return total;
    }

    public long getWarmUpTime() {
        return warmUpTime;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setAwardAsset(String awardAsset) {
        this.awardAsset = awardAsset;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStakingRule(List<StakingRuleBean> stakingRule) {
        this.stakingRule = stakingRule;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setWarmUpTime(long warmUpTime) {
        this.warmUpTime = warmUpTime;
    }

    /**
     * It is static nested and Serializable, so a serialized AllZalvaraEntity can carry its
     * stakingRule list; an element that is not Serializable would make writing the outer object
     * fail.
     */
    public static class StakingRuleBean implements Serializable {
        /**
         * The id is a long here, while StakingRuleListBean in ZalvaraEntity keeps its id as a
         * String.
         */
        private long id;
        /**
         * The percentage and both personal limits are kept as raw Strings, so any parsing or
         * numeric check is left to the caller.
         */
        private String percentage;
        private String personStakingLimit;
        private String personStakingLowerLimit;
        private String stakingAsset;

        public long getId() {
            return id;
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

        public void setId(long id) {
            this.id = id;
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


    }
}
