/*
 * Models one earn product. It is Parcelable, so it can pass between Android components, and its
 * scalar fields are written and read in a fixed, matching order. Nullable Booleans use a
 * three-value byte: 0 for null, 1 for true and 2 for false. The asset, baseAsset and rewardAsset
 * fields are not part of the parcel, so after a round trip they are null, and the adapter then
 * shows a blank token name and no reward icons. AssetBean carries a token's name and logo URL and
 * provides the search matching.
 */
package io.garvotix.exchange.home.ui.earn.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.home.parcel.InvestmentHotEntityCreator;

import java.util.List;

public class InvestmentHotEntity implements Parcelable {

    // 产品名称
    private String productName;

    // 是否是 热门爆款
    private Boolean isPopular;

    // given 的  年化收益
    private String annualReward;

    // compounded 的 年化收益
    private String compoundAnnualizedRet;

    // 产品上线时间
    private long inception;

    // 是否支持杠杆借贷模式
    private boolean borrowable;

    // 是否支持现货对冲合约
    private boolean supportFutures;

    /**
     * When the adapter's compoundMode is on, this flag decides whether the row shows
     * compoundAnnualizedRet instead of annualReward.
     */
    private boolean compoundable;

    /**
     * This is a boxed Boolean, so null, meaning unknown, survives parceling through the
     * three-value byte.
     */
    private Boolean isMultipleBaseAssets;

    // 产品类型
    private String productType;

    /**
     * Reads must follow writeToParcel exactly in order and type. Adding a field to one method
     * without the other shifts every later read.
     */
    public InvestmentHotEntity(Parcel in) {
        productName = in.readString();
        byte tmpIsPopular = in.readByte();
        // Byte 0 becomes null, 1 becomes true, and 2, or any other nonzero value, becomes false.
        isPopular = tmpIsPopular == 0 ? null : tmpIsPopular == 1;
        annualReward = in.readString();
        compoundAnnualizedRet = in.readString();
        inception = in.readLong();
        // For primitive flags, any nonzero byte reads as true.
        borrowable = in.readByte() != 0;
        supportFutures = in.readByte() != 0;
        compoundable = in.readByte() != 0;
        byte tmpIsMultipleBaseAssets = in.readByte();
        isMultipleBaseAssets = tmpIsMultipleBaseAssets == 0 ? null : tmpIsMultipleBaseAssets == 1;
        productType = in.readString();
    }

    public String getAnnualReward() {
        return annualReward;
    }

    public AssetBean getAsset() {
        return asset;
    }

    public List<AssetBean> getBaseAsset() {
        return baseAsset;
    }

    public String getCompoundAnnualizedRet() {
        return compoundAnnualizedRet;
    }

    public long getInception() {
        return inception;
    }

    public Boolean getMultipleBaseAssets() {
        return isMultipleBaseAssets;
    }

    public Boolean getPopular() {
        return isPopular;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public List<AssetBean> getRewardAsset() {
        return rewardAsset;
    }

    public boolean isBorrowable() {
        return borrowable;
    }

    public boolean isCompoundable() {
        return compoundable;
    }

    public boolean isSupportFutures() {
        return supportFutures;
    }

    public void setAnnualReward(String annualReward) {
        this.annualReward = annualReward;
    }

    public void setAsset(AssetBean asset) {
        this.asset = asset;
    }

    public void setBaseAsset(List<AssetBean> baseAsset) {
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

    public void setInception(long inception) {
        this.inception = inception;
    }

    public void setMultipleBaseAssets(Boolean multipleBaseAssets) {
        isMultipleBaseAssets = multipleBaseAssets;
    }

    public void setPopular(Boolean popular) {
        isPopular = popular;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRewardAsset(List<AssetBean> rewardAsset) {
        this.rewardAsset = rewardAsset;
    }

    public void setSupportFutures(boolean supportFutures) {
        this.supportFutures = supportFutures;
    }



    /**
     * These three fields are not written to the parcel.
     */
    private AssetBean asset;

    private List<AssetBean> baseAsset;

    private List<AssetBean> rewardAsset;

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productName);
        // For example, isPopular = false writes 2, and the constructor reads it back as false
        // because 2 is not 1.
        dest.writeByte((byte) (isPopular == null ? 0 : isPopular ? 1 : 2));
        dest.writeString(annualReward);
        dest.writeString(compoundAnnualizedRet);
        dest.writeLong(inception);
        dest.writeByte((byte) (borrowable ? 1 : 0));
        dest.writeByte((byte) (supportFutures ? 1 : 0));
        dest.writeByte((byte) (compoundable ? 1 : 0));
        dest.writeByte((byte) (isMultipleBaseAssets == null ? 0 : isMultipleBaseAssets ? 1 : 2));
        dest.writeString(productType);
    }

    public static final Parcelable.Creator<InvestmentHotEntity> CREATOR = new InvestmentHotEntityCreator();

    public static class AssetBean {

        private String asset;

        private String logoUrl;

        public String getAsset() {
            return asset;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        /**
         * A null or empty key returns false. The keys "usdc" and "usdp", in any case, match only
         * an asset named "USD", so key "USDC" returns false against asset "USDC". Any other key is
         * a case-insensitive substring test, so "bt" matches "BTC". The asset must be non-null
         * whenever the key is non-empty, or the call throws a NullPointerException.
         */
        public boolean matchSearchKey(String key) {
            if (TextUtils.isEmpty(key)) {
                return false;
            }

            // usdc、usdp 匹配 USD
            if (key.equalsIgnoreCase("usdc") || key.equalsIgnoreCase("usdp")) {
                return asset.equalsIgnoreCase("USD");
            }
            // Locale.ROOT keeps case folding independent of the device locale; under a Turkish
            // locale, for example, "I" would lowercase to a dotless i.
            return asset.toLowerCase(java.util.Locale.ROOT).contains(key.toLowerCase(java.util.Locale.ROOT));
        }

        public void setAsset(String asset) {
            this.asset = asset;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
    }
}
