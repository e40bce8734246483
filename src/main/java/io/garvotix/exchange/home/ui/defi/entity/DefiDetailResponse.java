/*
 * Carries the data for one DeFi product's detail screen: names, yield figures, deposit and
 * redemption limits, schedule text, descriptions, logo, timestamp and duration, plus tag,
 * reward-asset and deposit-asset sub-objects. Every field is private and reached through a getter,
 * and most fields also have a setter. The class and its three nested beans are Parcelable. Each
 * parcel constructor reads values in exactly the order its writeToParcel writes them, and the
 * nested beans' CREATOR objects call those constructors. Amounts and rates are kept as strings, so
 * any numeric parsing is left to whoever reads them.
 */
package io.garvotix.exchange.home.ui.defi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import creators.DefiDetailResponseCreator;

/**
 * Defi详情页面请求返回数据
 */

public class DefiDetailResponse implements Parcelable {

    /**
     * Declaration order does not affect the parcel; only the read order in the constructor and the
     * write order in writeToParcel must agree.
     */
    private String productName;
    private String yieldAsset;
    private String annualReward;
    /**
     * Schedule values are plain strings, and nothing in this class parses them.
     */
    private String dayOfDeposit;
    private String dayOfDistribution;
    private String distFreq;
    private String redemptionDays;
    /**
     * Deposit and redemption bounds are kept as text, and this class never checks them against
     * each other or against any input.
     */
    private String minDepositAmount;
    private String maxDepositAmount;
    private String minRedemptionAmount;
    private String maxRedemptionAmount;
    private boolean isActive;
    private String ruleDescription;
    private String description;
    private String logo;
    /**
     * Read and written as a long. There is no setter, so within this class it is assigned only by
     * the parcel constructor, and the same holds for duration.
     */
    private long timestamp;
    private String duration;
    /**
     * The three sub-object fields stay null after the parcel constructor, which reads only scalar
     * values.
     */
    private List<TagsBean> tags;
    private List<RewardAssetsBean> rewardAssets;
    private DepositAssetBean depositAsset;

    /**
     * Reads seventeen values in a fixed order: eleven strings, the isActive byte, three more
     * strings, the timestamp long, and then the duration string.
     */
    public DefiDetailResponse(Parcel in) {
        productName = in.readString();
        yieldAsset = in.readString();
        annualReward = in.readString();
        dayOfDeposit = in.readString();
        dayOfDistribution = in.readString();
        distFreq = in.readString();
        redemptionDays = in.readString();
        minDepositAmount = in.readString();
        maxDepositAmount = in.readString();
        minRedemptionAmount = in.readString();
        maxRedemptionAmount = in.readString();
        // Any nonzero byte counts as true, which matches the 1 or 0 that writeToParcel writes.
        isActive = in.readByte() != 0;
        ruleDescription = in.readString();
        description = in.readString();
        logo = in.readString();
        timestamp = in.readLong();
        duration = in.readString();
    }

    /**
     * Parcelable requires a public static field named CREATOR; this one is an instance of
     * DefiDetailResponseCreator.
     */
    public static final Creator<DefiDetailResponse> CREATOR = new DefiDetailResponseCreator();

    public String getAnnualReward() {
        return annualReward;
    }

    public String getDayOfDeposit() {
        return dayOfDeposit;
    }

    public String getDayOfDistribution() {
        return dayOfDistribution;
    }

    public DepositAssetBean getDepositAsset() {
        return depositAsset;
    }

    public String getDescription() {
        return description;
    }

    public String getDistFreq() {
        return distFreq;
    }

    public String getDuration() {
        return duration;
    }

    public String getLogo() {
        return logo;
    }

    public String getMaxDepositAmount() {
        return maxDepositAmount;
    }

    public String getMaxRedemptionAmount() {
        return maxRedemptionAmount;
    }

    public String getMinDepositAmount() {
        return minDepositAmount;
    }

    public String getMinRedemptionAmount() {
        return minRedemptionAmount;
    }

    public String getProductName() {
        return productName;
    }

    public String getRedemptionDays() {
        return redemptionDays;
    }

    /**
     * Returns the stored list itself, so any change made through it also changes this object; the
     * same holds for getTags.
     */
    public List<RewardAssetsBean> getRewardAssets() {
        return rewardAssets;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getYieldAsset() {
        return yieldAsset;
    }

    /**
     * The getter name comes from putting the is prefix in front of the field name isActive.
     * Renaming it changes the accessor that every caller uses.
     */
    public boolean isIsActive() {
        return isActive;
    }

    public void setAnnualReward(String annualReward) {
        this.annualReward = annualReward;
    }

    public void setDayOfDeposit(String dayOfDeposit) {
        this.dayOfDeposit = dayOfDeposit;
    }

    public void setDayOfDistribution(String dayOfDistribution) {
        this.dayOfDistribution = dayOfDistribution;
    }

    public void setDepositAsset(DepositAssetBean depositAsset) {
        this.depositAsset = depositAsset;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistFreq(String distFreq) {
        this.distFreq = distFreq;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMaxDepositAmount(String maxDepositAmount) {
        this.maxDepositAmount = maxDepositAmount;
    }

    public void setMaxRedemptionAmount(String maxRedemptionAmount) {
        this.maxRedemptionAmount = maxRedemptionAmount;
    }

    public void setMinDepositAmount(String minDepositAmount) {
        this.minDepositAmount = minDepositAmount;
    }

    public void setMinRedemptionAmount(String minRedemptionAmount) {
        this.minRedemptionAmount = minRedemptionAmount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRedemptionDays(String redemptionDays) {
        this.redemptionDays = redemptionDays;
    }

    /**
     * Stores the caller's list reference rather than a copy.
     */
    public void setRewardAssets(List<RewardAssetsBean> rewardAssets) {
        this.rewardAssets = rewardAssets;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }

    public void setYieldAsset(String yieldAsset) {
        this.yieldAsset = yieldAsset;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel; the nested beans do the
     * same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productName);
        dest.writeString(yieldAsset);
        dest.writeString(annualReward);
        dest.writeString(dayOfDeposit);
        dest.writeString(dayOfDistribution);
        dest.writeString(distFreq);
        dest.writeString(redemptionDays);
        dest.writeString(minDepositAmount);
        dest.writeString(maxDepositAmount);
        dest.writeString(minRedemptionAmount);
        dest.writeString(maxRedemptionAmount);
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeString(ruleDescription);
        dest.writeString(description);
        dest.writeString(logo);
        dest.writeLong(timestamp);
        dest.writeString(duration);
    }

    /**
     * A tag, made of a name string and a level string.
     */
    public static class TagsBean implements Parcelable {

        private String tagLevel;
        private String tagName;

        /**
         * Reads tagName before tagLevel, the reverse of declaration order, to match writeToParcel
         * below.
         */
        public TagsBean(Parcel in) {
            tagName = in.readString();
            tagLevel = in.readString();
        }

        public static final Creator<TagsBean> CREATOR = new TagsBeanCreator();

        public String getTagLevel() {
            return tagLevel;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagLevel(String tagLevel) {
            this.tagLevel = tagLevel;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tagName);
            dest.writeString(tagLevel);
        }
    }

    /**
     * One reward asset: its symbol, its icon URL and its annualized return as text.
     */
    public static class RewardAssetsBean implements Parcelable {

        private String asset;
        private String logoUrl;
        /**
         * Has a getter but no setter, so within this class it is assigned only from a parcel.
         */
        private String annualizedReturn;

        public RewardAssetsBean(Parcel in) {
            asset = in.readString();
            logoUrl = in.readString();
            annualizedReturn = in.readString();
        }

        public static final Creator<RewardAssetsBean> CREATOR = new RewardAssetsBeanCreator();

        public String getAnnualizedReturn() {
            return annualizedReturn;
        }

        public String getAsset() {
            return asset;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setAsset(String asset) {
            this.asset = asset;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes asset, logoUrl and annualizedReturn, the same order the constructor reads
            // them.
            dest.writeString(asset);
            dest.writeString(logoUrl);
            dest.writeString(annualizedReturn);
        }
    }

    public static class DepositAssetBean implements Parcelable {

        /**
         * Declared before the fields it assigns, which Java allows. It reads asset and then
         * logoUrl, in the order writeToParcel writes them.
         */
        public DepositAssetBean(Parcel in) {
            asset = in.readString();
            logoUrl = in.readString();
        }

        public static final Creator<DepositAssetBean> CREATOR = new DepositAssetBeanCreator();

        private String asset;
        private String logoUrl;

        public String getAsset() {
            return asset;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setAsset(String asset) {
            this.asset = asset;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(asset);
            dest.writeString(logoUrl);
        }
    }
}
