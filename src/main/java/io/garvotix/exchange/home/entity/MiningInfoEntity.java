/*
 * Holds a snapshot of mining and data-fee figures, all kept as strings: commission pools, locked
 * and unlocked token amounts, 24-hour mining and consumption totals, and projected returns. It
 * also holds two nested beans naming the reward and mining tokens. Only the 24 string fields
 * travel through a Parcel, written and read in one shared order; the two beans are not in that
 * sequence and are attached through their setters. Fourteen of the string fields have no getter in
 * this class.
 */
package io.garvotix.exchange.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.home.parcel2.MiningInfoEntityCreator;

public class MiningInfoEntity implements Parcelable {
    private String commissionPoolInBtc;  // 佣金池(btc）
    private String commissionPoolInUsdt;  // 佣金池（usdt）
    private String permLocked;  // 锁仓
    private String projectedAnnualProfit;  // 预计年收益
    private String projectedAnnualReturn;  // 预计年化收益率
    private String reverseMined24h;  // 24h消耗的平台币
    /**
     * This is kept as text like the other figures. The class never parses any of them, so their
     * number format is whatever the source supplied.
     */
    private String targetDailyMiningRate;
    private String tokenMined24h;  // 24h增发的平台币
    private String tokenMinedCum;  // 累计挖矿数量
    private String tokenTotal;
    private String totalCirculation;
    private String projectedAnnualProfitInUsdt; // 预计年化收益usdt
    private String platformTokenDataFeeBase;
    private String tokenMinedFromTrading24h;
    private String tokenMinedFromReferral24h;
    private String tokenUnlocked24h;
    private String totalPlatformTokenLockedForDataFee; // 锁定数字货币
    private String totalPlatformTokenBoostedForDataFee;
    private String permLocked24h;
    private String platformTokenEligibleForDataFee;
    private String consumption24h;
    private String unlockInProgress;       //  正在解锁
    private String permLockupAmt;   // 锁定数额
    private String privatePlatformAnnualizedReturn;

    /**
     * Neither nested bean is written by writeToParcel or read by the Parcel constructor, so an
     * instance rebuilt from a Parcel holds null here until the setter is called.
     */
    private SimpleRewardPlatformTokenBean simpleRewardPlatformToken;
    private SimpleMiningPlatformTokenBean simpleMiningPlatformToken;


    /**
     * This is the only declared constructor. It reads the 24 strings in the order writeToParcel
     * writes them, from commissionPoolInBtc to privatePlatformAnnualizedReturn, and leaves both
     * beans null.
     */
    public MiningInfoEntity(Parcel in) {
        commissionPoolInBtc = in.readString();
        commissionPoolInUsdt = in.readString();
        permLocked = in.readString();
        projectedAnnualProfit = in.readString();
        projectedAnnualReturn = in.readString();
        reverseMined24h = in.readString();
        targetDailyMiningRate = in.readString();
        tokenMined24h = in.readString();
        tokenMinedCum = in.readString();
        tokenTotal = in.readString();
        totalCirculation = in.readString();
        projectedAnnualProfitInUsdt = in.readString();
        platformTokenDataFeeBase = in.readString();
        tokenMinedFromTrading24h = in.readString();
        tokenMinedFromReferral24h = in.readString();
        tokenUnlocked24h = in.readString();
        totalPlatformTokenLockedForDataFee = in.readString();
        totalPlatformTokenBoostedForDataFee = in.readString();
        permLocked24h = in.readString();
        platformTokenEligibleForDataFee = in.readString();
        consumption24h = in.readString();
        unlockInProgress = in.readString();
        permLockupAmt = in.readString();
        // privatePlatformAnnualizedReturn fills the last slot. A new field must be added at the
        // same position here and in writeToParcel, or every value after the insertion point lands
        // in its neighbour's field.
        privatePlatformAnnualizedReturn = in.readString();
    }


    public String getCommissionPoolInUsdt() {
        return commissionPoolInUsdt;
    }

    public String getConsumption24h() {
        return consumption24h;
    }

    public String getPermLockupAmt() {
        return permLockupAmt;
    }

    public String getPlatformTokenDataFeeBase() {
        return platformTokenDataFeeBase;
    }

    public String getPlatformTokenEligibleForDataFee() {
        return platformTokenEligibleForDataFee;
    }

    public String getPrivatePlatformAnnualizedReturn() {
        return privatePlatformAnnualizedReturn;
    }

    public String getProjectedAnnualProfitInUsdt() {
        return projectedAnnualProfitInUsdt;
    }

    public String getProjectedAnnualReturn() {
        return projectedAnnualReturn;
    }

    public SimpleMiningPlatformTokenBean getSimpleMiningPlatformToken() {
        return simpleMiningPlatformToken;
    }

    public SimpleRewardPlatformTokenBean getSimpleRewardPlatformToken() {
        return simpleRewardPlatformToken;
    }

    public String getTotalCirculation() {
        return totalCirculation;
    }

    public String getUnlockInProgress() {
        return unlockInProgress;
    }

    public void setSimpleMiningPlatformToken(SimpleMiningPlatformTokenBean simpleMiningPlatformToken) {
        this.simpleMiningPlatformToken = simpleMiningPlatformToken;
    }

    public void setSimpleRewardPlatformToken(SimpleRewardPlatformTokenBean simpleRewardPlatformToken) {
        this.simpleRewardPlatformToken = simpleRewardPlatformToken;
    }

    /**
     * This is a plain holder for the reward token's asset code, name and logo link. It does not
     * implement Parcelable, so writeParcelable cannot carry it.
     */
    public static class SimpleRewardPlatformTokenBean {

        private String assetCode;
        private String assetName;
        private String logoUrl;

        public String getAssetCode() {
            return assetCode;
        }

        public String getAssetName() {
            return assetName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setAssetCode(String assetCode) {
            this.assetCode = assetCode;
        }

        public void setAssetName(String assetName) {
            this.assetName = assetName;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
    }

    /**
     * It has the same three fields and accessors as SimpleRewardPlatformTokenBean but is a
     * separate type, so one cannot be passed where the other is expected.
     */
    public static class SimpleMiningPlatformTokenBean {

        private String assetCode;
        private String assetName;
        private String logoUrl;

        public String getAssetCode() {
            return assetCode;
        }

        public String getAssetName() {
            return assetName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setAssetCode(String assetCode) {
            this.assetCode = assetCode;
        }

        public void setAssetName(String assetName) {
            this.assetName = assetName;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order matches the field declarations and the Parcel constructor line for line.
        // Because every slot is a string, a mismatch would not throw; it would silently swap
        // values between fields.
        dest.writeString(this.commissionPoolInBtc);
        dest.writeString(this.commissionPoolInUsdt);
        dest.writeString(this.permLocked);
        dest.writeString(this.projectedAnnualProfit);
        dest.writeString(this.projectedAnnualReturn);
        dest.writeString(this.reverseMined24h);
        dest.writeString(this.targetDailyMiningRate);
        dest.writeString(this.tokenMined24h);
        dest.writeString(this.tokenMinedCum);
        dest.writeString(this.tokenTotal);
        dest.writeString(this.totalCirculation);
        dest.writeString(this.projectedAnnualProfitInUsdt);
        dest.writeString(this.platformTokenDataFeeBase);
        dest.writeString(this.tokenMinedFromTrading24h);
        dest.writeString(this.tokenMinedFromReferral24h);
        dest.writeString(this.tokenUnlocked24h);
        dest.writeString(this.totalPlatformTokenLockedForDataFee);
        dest.writeString(this.totalPlatformTokenBoostedForDataFee);
        dest.writeString(this.permLocked24h);
        dest.writeString(this.platformTokenEligibleForDataFee);
        dest.writeString(this.consumption24h);
        dest.writeString(this.unlockInProgress);
        dest.writeString(this.permLockupAmt);
        dest.writeString(this.privatePlatformAnnualizedReturn);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<MiningInfoEntity> CREATOR = new MiningInfoEntityCreator();

}
