/*
 * Plain data holder for one staking product. It has public fields plus getters and setters that
 * only read or assign them, so fields and accessors behave the same. Amounts, periods and ratios
 * are kept as Strings and only the timestamp as a long, which leaves any parsing to the code that
 * reads them. RewardAssetsBean holds each asset a product pays out, with its yield text and a
 * start and end time. Both classes implement Serializable, so any List placed in them must be
 * serializable too for the object to serialize.
 */
package io.garvotix.exchange.home.entity.staking;

import java.io.Serializable;
import java.util.List;

/**
 * A staking product: its asset, the periods of deposit, reward and unstaking (in days), limits,
 * fees and the rewards it pays. Serializable so a dialog can take it as an argument.
 */
public class StakingAllAssetDetailEntity implements Serializable {
    public String asset;
    public String baseAsset;
    public String stakingName;
    public String logo;
    /**
     * borrowable and compoundable default to false when nothing sets them.
     */
    public boolean borrowable;
    public boolean compoundable;
    /**
     * The day counts are kept as text exactly as received; a caller needing a number must parse
     * them.
     */
    public String dayOfDepoist;
    public String dayOfDist;
    public String dayOfUndelegate;
    public String duration;
    public String minDeposit;
    public String minWithdraw;
    /**
     * Held as a String, so no floating-point rounding happens to the ratio in this class.
     */
    public String instantUndelegateFeeRatio;
    /**
     * Defaults to 0 when unset, which a reader can't tell apart from a real zero time.
     */
    public long timestamp;
    /**
     * tags and rewardAssets stay null, not empty, until set, so readers must handle null.
     */
    public List<String> tags;
    public List<RewardAssetsBean> rewardAssets;
    public String ruleDescription;

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getBaseAsset() {
        return baseAsset;
    }

    public void setBaseAsset(String baseAsset) {
        this.baseAsset = baseAsset;
    }

    public String getStakingName() {
        return stakingName;
    }

    public void setStakingName(String stakingName) {
        this.stakingName = stakingName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isBorrowable() {
        return borrowable;
    }

    public void setBorrowable(boolean borrowable) {
        this.borrowable = borrowable;
    }

    public boolean isCompoundable() {
        return compoundable;
    }

    public void setCompoundable(boolean compoundable) {
        this.compoundable = compoundable;
    }

    public String getDayOfDepoist() {
        return dayOfDepoist;
    }

    public void setDayOfDepoist(String dayOfDepoist) {
        this.dayOfDepoist = dayOfDepoist;
    }

    public String getDayOfDist() {
        return dayOfDist;
    }

    public void setDayOfDist(String dayOfDist) {
        this.dayOfDist = dayOfDist;
    }

    public String getDayOfUndelegate() {
        return dayOfUndelegate;
    }

    public void setDayOfUndelegate(String dayOfUndelegate) {
        this.dayOfUndelegate = dayOfUndelegate;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getMinDeposit() {
        return minDeposit;
    }

    public void setMinDeposit(String minDeposit) {
        this.minDeposit = minDeposit;
    }

    public String getMinWithdraw() {
        return minWithdraw;
    }

    public void setMinWithdraw(String minWithdraw) {
        this.minWithdraw = minWithdraw;
    }

    public String getInstantUndelegateFeeRatio() {
        return instantUndelegateFeeRatio;
    }

    public void setInstantUndelegateFeeRatio(String instantUndelegateFeeRatio) {
        this.instantUndelegateFeeRatio = instantUndelegateFeeRatio;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<RewardAssetsBean> getRewardAssets() {
        return rewardAssets;
    }

    /**
     * Keeps the caller's list reference as it is; later edits to that list show up here.
     */
    public void setRewardAssets(List<RewardAssetsBean> rewardAssets) {
        this.rewardAssets = rewardAssets;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    /**
     * startTime and endTime default to 0 when not set; the String fields stay null until assigned.
     */
    public static class RewardAssetsBean implements Serializable {
        public String asset;
        public String productType;
        public String text;
        /**
         * Kept as text; no parsing or percentage formatting is done in this class.
         */
        public String annualizedReturn;
        public long startTime;
        public long endTime;

        public String getAsset() {
            return asset;
        }

        public void setAsset(String asset) {
            this.asset = asset;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getAnnualizedReturn() {
            return annualizedReturn;
        }

        public void setAnnualizedReturn(String annualizedReturn) {
            this.annualizedReturn = annualizedReturn;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
}
