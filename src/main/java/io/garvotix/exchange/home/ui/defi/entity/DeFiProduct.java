/*
 * Holds one DeFi category, made of its name, its description and the products listed under it, as
 * DeFiProductAdapter renders it. The category and each nested product are Parcelable. In each, the
 * parcel constructor reads fields in exactly the order writeToParcel writes them, so reordering
 * only one side shifts every later field. The category's parcel form carries only the name and the
 * description.
 */
package io.garvotix.exchange.home.ui.defi.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import creators.DeFiProductCreator;

public class DeFiProduct implements Parcelable {

    public String yieldFarmingCategoryName;
    public String yieldFarmingCategoryDesc;
    /**
     * Null or empty makes the adapter show the coming-soon card with the description instead of
     * product cards.
     */
    public List<YieldFarmingProducts> yieldFarmingProducts;

    public DeFiProduct(Parcel in) {
        yieldFarmingCategoryName = in.readString();
        yieldFarmingCategoryDesc = in.readString();
    }

    /**
     * Android looks this field up by name to rebuild instances from a parcel.
     */
    public static final Creator<DeFiProduct> CREATOR = new DeFiProductCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(yieldFarmingCategoryName);
        dest.writeString(yieldFarmingCategoryDesc);
    }

    /**
     * Data for one product card; the adapter reads its name, duration, inception, amounts, logos
     * and yieldAsset.
     */
    public static class YieldFarmingProducts implements Parcelable {

        public String productName;
        public String yieldAsset;
        public String annualReward;
        public String minDepositAmount;
        public float[] annualRewardHistory;

        public Asset depositAsset;
        public Asset[] rewardAssets;
        public String logo;
        public boolean isActive;
        public String duration;
        /**
         * The adapter compares this with System.currentTimeMillis to decide whether the new badge
         * is shown.
         */
        public long inception;

        public YieldFarmingProducts(Parcel in) {
            productName = in.readString();
            yieldAsset = in.readString();
            annualReward = in.readString();
            minDepositAmount = in.readString();
            annualRewardHistory = in.createFloatArray();

            logo = in.readString();
            // isActive travels as a single byte: writeToParcel writes 1 or 0, and any nonzero byte
            // reads back as true.
            isActive = in.readByte() != 0;
            duration = in.readString();
            inception = in.readLong();
        }

        public static final Creator<YieldFarmingProducts> CREATOR = new YieldFarmingProductsCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(productName);
            dest.writeString(yieldAsset);
            dest.writeString(annualReward);
            dest.writeString(minDepositAmount);
            dest.writeFloatArray(annualRewardHistory);

            dest.writeString(logo);
            dest.writeByte((byte) (isActive ? 1 : 0));
            dest.writeString(duration);
            dest.writeLong(inception);
        }

        /**
         * Plain holder for an asset symbol and its icon URL; it is not Parcelable.
         */
        public static class Asset {
            public String asset;
            public String logoUrl;
        }
    }
}
