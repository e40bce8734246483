/*
 * Models one staking product as a Parcelable with string, boolean and tag-list fields, and adds a
 * case-insensitive search match on its base asset. The Parcel constructor and writeToParcel must
 * keep the same field order and the same byte encoding for the four booleans. The field isValid is
 * reachable through two getter names and two setter names, so both pairs always see the same
 * value. StakingTagsBean is a nested Parcelable of three strings that makes up the tag list.
 */
package io.garvotix.exchange.home.entity.staking;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.staking.parcel.StakingAllAssetCreator;

import java.util.List;

public class StakingAllAssetEntity implements Parcelable {

    /**
     * Reads fields in the exact sequence writeToParcel writes them; a Parcel carries no field
     * names, so any mismatch shifts every later value into the wrong field.
     */
    public StakingAllAssetEntity(Parcel in) {
        stakingName = in.readString();
        assetName = in.readString();
        assetCode = in.readString();
        baseAsset = in.readString();
        // Each boolean travels as a single byte: any nonzero byte reads back as true, and
        // writeToParcel writes 1 or 0.
        compoundable = in.readByte() != 0;
        annualizedRet = in.readString();
        compoundAnnualizedRet = in.readString();
        logo = in.readString();
        isValid = in.readByte() != 0;
        minDeposit = in.readString();
        dayOfUndelegation = in.readString();
        inception = in.readString();
        duration = in.readString();
        borrowable = in.readByte() != 0;
        supportFutures = in.readByte() != 0;
    }

    private String annualizedRet;
    private String assetCode;
    private String assetName;
    private String baseAsset;
    private boolean borrowable;
    private String compoundAnnualizedRet;
    private boolean compoundable;
    private String dayOfUndelegation;
    private String duration;
    private String inception;
    /**
     * Backs both isIsValid/isValid and setIsValid/setValid, so either naming reaches the same
     * value.
     */
    private boolean isValid;
    private String logo;
    private String minDeposit;
    private String stakingName;
    private boolean supportFutures;
    private List<StakingTagsBean> stakingTags;

    public static final Creator<StakingAllAssetEntity> CREATOR = new StakingAllAssetCreator();

    public String getAnnualizedRet() {
        return annualizedRet;
    }

    public String getAssetCode() {
        return assetCode;
    }

    public String getAssetName() {
        return assetName;
    }

    public String getBaseAsset() {
        return baseAsset;
    }

    public String getCompoundAnnualizedRet() {
        return compoundAnnualizedRet;
    }

    public String getDayOfUndelegation() {
        return dayOfUndelegation;
    }

    public String getDuration() {
        return duration;
    }

    public String getInception() {
        return inception;
    }

    public String getLogo() {
        return logo;
    }

    public String getMinDeposit() {
        return minDeposit;
    }

    public String getStakingName() {
        return stakingName;
    }

    public boolean isBorrowable() {
        return borrowable;
    }

    public boolean isCompoundable() {
        return compoundable;
    }

    public boolean isIsValid() {
        return isValid;
    }

    public boolean isSupportFutures() {
        return supportFutures;
    }

    public boolean isValid() {
        return isValid;
    }

    public List<StakingTagsBean> getStakingTags() {
        return stakingTags;
    }

    public void setAnnualizedRet(String annualizedRet) {
        this.annualizedRet = annualizedRet;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public void setBaseAsset(String baseAsset) {
        this.baseAsset = baseAsset;
    }

    public void setBorrowable(boolean borrowable) {
        this.borrowable = borrowable;
    }

    public void setCompoundAnnualizedRet(String compoundAnnualizedRet) {
        this.compoundAnnualizedRet = compoundAnnualizedRet;
    }

    public void setCompoundable(boolean compoundable) {
        this.compoundable = compoundable;
    }

    public void setDayOfUndelegation(String dayOfUndelegation) {
        this.dayOfUndelegation = dayOfUndelegation;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setInception(String inception) {
        this.inception = inception;
    }

    public void setIsValid(boolean valid) {
        isValid = valid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMinDeposit(String minDeposit) {
        this.minDeposit = minDeposit;
    }

    public void setStakingName(String stakingName) {
        this.stakingName = stakingName;
    }

    public void setStakingTags(List<StakingTagsBean> stakingTags) {
        this.stakingTags = stakingTags;
    }

    /**
     * Worked cases: key "Et" against baseAsset "ETH" compares "eth" with "et" and returns true;
     * key "USDC" against baseAsset "USDC" returns false, because that branch accepts only a
     * baseAsset of "USD".
     */
    public boolean matchSearchKey(String searchKey) {
        // TextUtils.isEmpty treats both null and "" as empty, so an empty search matches nothing
        // rather than everything.
        if (TextUtils.isEmpty(searchKey)) {
            return false;
        }
        // "usdc" and "usdp" searches match assets based on USD
        if (!searchKey.equalsIgnoreCase("usdc") && !searchKey.equalsIgnoreCase("usdp")) {
            // Both sides are lowercased with Locale.ROOT so the result does not depend on the
            // device language, for example Turkish rules for the letter I; baseAsset must be
            // non-null here because it is dereferenced directly.
            return baseAsset.toLowerCase(java.util.Locale.ROOT).contains(searchKey.toLowerCase(java.util.Locale.ROOT));
        } else {
            // An exact match, not a substring test: a baseAsset of "USDT" does not satisfy a usdc
            // search.
            return baseAsset.equalsIgnoreCase("USD");
        }
    }

    /**
     * A three-string tag entry whose Parcel constructor and writeToParcel both use the order
     * description, logo URL, name.
     */
    public static class StakingTagsBean implements Parcelable {

        private String tagDescription;
        private String tagLogoUrl;
        private String tagName;


        public static final Creator<StakingTagsBean> CREATOR = new StakingTagsBeanCreator();


        public String getTagDescription() {
            return tagDescription;
        }

        public String getTagLogoUrl() {
            return tagLogoUrl;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagDescription(String tagDescription) {
            this.tagDescription = tagDescription;
        }

        public void setTagLogoUrl(String tagLogoUrl) {
            this.tagLogoUrl = tagLogoUrl;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public StakingTagsBean(Parcel in) {
            tagDescription = in.readString();
            tagLogoUrl = in.readString();
            tagName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tagDescription);
            dest.writeString(tagLogoUrl);
            dest.writeString(tagName);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order mirrors the Parcel constructor field by field; keep the two sequences
        // aligned when editing either one.
        dest.writeString(stakingName);
        dest.writeString(assetName);
        dest.writeString(assetCode);
        dest.writeString(baseAsset);
        dest.writeByte((byte) (compoundable ? 1 : 0));
        dest.writeString(annualizedRet);
        dest.writeString(compoundAnnualizedRet);
        dest.writeString(logo);
        dest.writeByte((byte) (isValid ? 1 : 0));
        dest.writeString(minDeposit);
        dest.writeString(dayOfUndelegation);
        dest.writeString(inception);
        dest.writeString(duration);
        dest.writeByte((byte) (borrowable ? 1 : 0));
        dest.writeByte((byte) (supportFutures ? 1 : 0));
    }
}
