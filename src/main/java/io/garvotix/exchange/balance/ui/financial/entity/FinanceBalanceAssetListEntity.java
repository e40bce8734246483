/*
 * Holds one finance product's balance as a tree of Parcelable objects. The outer entity carries
 * product fields, a list of base assets and cash, margin and futures accounts that may each be
 * null; each account carries its own list of rewards. Parcel data is positional and has no field
 * names, so each Parcel constructor must read exactly the fields its writeToParcel writes, in the
 * same order. Each nested class exposes its CREATOR through a separate creator class in this
 * package, while the outer CREATOR comes from finance.parcel.FinanceBalanceAssetCreator. Amounts,
 * prices and returns are carried as strings and never parsed here.
 */
package io.garvotix.exchange.balance.ui.financial.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import finance.parcel.FinanceBalanceAssetCreator;

/**
 * Description: 理财接口余额实体
 */
public class FinanceBalanceAssetListEntity implements Parcelable {
    private String productType;
    private String productName;
    private String asset;
    /**
     * Sent with writeTypedList and read back with createTypedArrayList and BaseAssetBean.CREATOR;
     * a null list comes back as null, and an empty list comes back as an empty list.
     */
    private List<BaseAssetBean> baseAsset;
    private String annualizedRet;
    private String logoUrl;
    /**
     * Each boolean field travels as a single byte, 1 for true and 0 for false; on reading, any
     * nonzero byte becomes true.
     */
    private boolean borrowable;
    private boolean supportFutures;
    private String productId;
    private CashAccountBean cashAccount;
    private MarginAccountBean marginAccount;
    private FuturesAccountBean futuresAccount;
    private String priceInUSDT;
    private boolean compoundable;
    /**
     * A separate flag from compoundable; the two are stored, written and read independently, and
     * nothing here keeps them consistent.
     */
    private boolean isCompound;

    /**
     * This is the only constructor shown, so instances are built from a Parcel. It reads the
     * fields in the same order writeToParcel writes them; adding, removing or moving a field on
     * one side only shifts every later read and corrupts the rebuilt object.
     */
    public FinanceBalanceAssetListEntity(Parcel in) {
        productType = in.readString();
        productName = in.readString();
        asset = in.readString();
        // The reader must supply the element creator because writeTypedList stores only a count
        // and each element's fields, not a class name.
        baseAsset = in.createTypedArrayList(BaseAssetBean.CREATOR);
        annualizedRet = in.readString();
        logoUrl = in.readString();
        borrowable = in.readByte() != 0;
        supportFutures = in.readByte() != 0;
        productId = in.readString();
        // readParcelable reads the class name that writeParcelable stored, resolves it with this
        // class loader and calls that class's CREATOR; a null written on the other side reads back
        // as null.
        cashAccount = in.readParcelable(CashAccountBean.class.getClassLoader());
        marginAccount = in.readParcelable(MarginAccountBean.class.getClassLoader());
        futuresAccount = in.readParcelable(FuturesAccountBean.class.getClassLoader());
        priceInUSDT = in.readString();
        compoundable = in.readByte() != 0;
        isCompound = in.readByte() != 0;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public List<BaseAssetBean> getBaseAsset() {
        return baseAsset;
    }

    public void setBaseAsset(List<BaseAssetBean> baseAsset) {
        this.baseAsset = baseAsset;
    }

    public String getAnnualizedRet() {
        return annualizedRet;
    }

    public void setAnnualizedRet(String annualizedRet) {
        this.annualizedRet = annualizedRet;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean isBorrowable() {
        return borrowable;
    }

    public void setBorrowable(boolean borrowable) {
        this.borrowable = borrowable;
    }

    public boolean isSupportFutures() {
        return supportFutures;
    }

    public void setSupportFutures(boolean supportFutures) {
        this.supportFutures = supportFutures;
    }

    /**
     * productId has a getter but no setter, so it is only ever assigned by the Parcel constructor.
     */
    public String getProductId() {
        return productId;
    }

    public CashAccountBean getCashAccount() {
        return cashAccount;
    }

    public void setCashAccount(CashAccountBean cashAccount) {
        this.cashAccount = cashAccount;
    }

    public MarginAccountBean getMarginAccount() {
        return marginAccount;
    }

    public void setMarginAccount(MarginAccountBean marginAccount) {
        this.marginAccount = marginAccount;
    }

    public FuturesAccountBean getFuturesAccount() {
        return futuresAccount;
    }

    public void setFuturesAccount(FuturesAccountBean futuresAccount) {
        this.futuresAccount = futuresAccount;
    }

    public String getPriceInUSDT() {
        return priceInUSDT;
    }

    public void setPriceInUSDT(String priceInUSDT) {
        this.priceInUSDT = priceInUSDT;
    }

    public boolean isCompoundable() {
        return compoundable;
    }

    public void setCompoundable(boolean compoundable) {
        this.compoundable = compoundable;
    }

    public boolean isCompound() {
        return isCompound;
    }

    /**
     * Pairs with isCompound() and writes the isCompound field, not compoundable.
     */
    public void setCompound(boolean compound) {
        isCompound = compound;
    }

    /**
     * Android finds this field by its name when unmarshalling, so it must stay public, static,
     * final and named CREATOR.
     */
    public static final Creator<FinanceBalanceAssetListEntity> CREATOR = new FinanceBalanceAssetCreator();

    /**
     * Mirrors the constructor's read order. flags is passed on to the three nested writeParcelable
     * calls. For example, a null marginAccount writes only a null marker, and the constructor then
     * reads that back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productType);
        dest.writeString(productName);
        dest.writeString(asset);
        // writeTypedList writes the element count and then calls each element's writeToParcel; it
        // writes no class names.
        dest.writeTypedList(baseAsset);
        dest.writeString(annualizedRet);
        dest.writeString(logoUrl);
        dest.writeByte((byte) (borrowable ? 1 : 0));
        dest.writeByte((byte) (supportFutures ? 1 : 0));
        dest.writeString(productId);
        // writeParcelable stores the concrete class name before the object's fields;
        // readParcelable needs that name to pick the matching creator.
        dest.writeParcelable(cashAccount, flags);
        dest.writeParcelable(marginAccount, flags);
        dest.writeParcelable(futuresAccount, flags);
        dest.writeString(priceInUSDT);
        dest.writeByte((byte) (compoundable ? 1 : 0));
        dest.writeByte((byte) (isCompound ? 1 : 0));
    }

    /**
     * One entry of the baseAsset list, laid out in the Parcel as asset and then logoUrl.
     */
    public static class BaseAssetBean implements Parcelable {
        private String asset;
        private String logoUrl;

        public BaseAssetBean(Parcel in) {
            asset = in.readString();
            logoUrl = in.readString();
        }

        public String getAsset() {
            return asset;
        }

        public void setAsset(String asset) {
            this.asset = asset;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public static final Creator<BaseAssetBean> CREATOR = new BaseAssetBeanCreator();

        /**
         * Returns 0 because none of these fields are file descriptors or other special objects
         * that Parcel would need to flag.
         */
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Differs from the margin and futures beans by its extra multiplication string.
     */
    public static class CashAccountBean implements Parcelable {
        private String deposit;
        private String pending;
        private List<RewardBean> reward;
        private String multiplication;

        /**
         * The read order is deposit, pending, multiplication, reward, not the order the fields are
         * declared in; writeToParcel below uses the same order, and the two must change together.
         */
        public CashAccountBean(Parcel in) {
            deposit = in.readString();
            pending = in.readString();
            multiplication = in.readString();
            reward = in.createTypedArrayList(RewardBean.CREATOR);
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getPending() {
            return pending;
        }

        public void setPending(String pending) {
            this.pending = pending;
        }

        public List<RewardBean> getReward() {
            return reward;
        }

        public void setReward(List<RewardBean> reward) {
            this.reward = reward;
        }

        public String getMultiplication() {
            return multiplication;
        }

        public void setMultiplication(String multiplication) {
            this.multiplication = multiplication;
        }

        public static final Creator<CashAccountBean> CREATOR = new CashAccountBeanCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(deposit);
            dest.writeString(pending);
            dest.writeString(multiplication);
            dest.writeTypedList(reward);
        }
    }

    /**
     * Same Parcel layout as FuturesAccountBean (deposit, pending, reward list). The class name
     * that writeParcelable stores is what decides which of the two is rebuilt.
     */
    public static class MarginAccountBean implements Parcelable {
        private String deposit;
        private String pending;
        private List<RewardBean> reward;

        public MarginAccountBean(Parcel in) {
            deposit = in.readString();
            pending = in.readString();
            reward = in.createTypedArrayList(RewardBean.CREATOR);
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getPending() {
            return pending;
        }

        public void setPending(String pending) {
            this.pending = pending;
        }

        public List<RewardBean> getReward() {
            return reward;
        }

        public void setReward(List<RewardBean> reward) {
            this.reward = reward;
        }

        public static final Creator<MarginAccountBean> CREATOR = new MarginAccountBeanCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(deposit);
            dest.writeString(pending);
            dest.writeTypedList(reward);
        }
    }

    /**
     * Same layout as MarginAccountBean. It is kept as its own type so the outer entity's
     * futuresAccount field rebuilds as this class.
     */
    public static class FuturesAccountBean implements Parcelable {
        private String deposit;
        private String pending;
        private List<RewardBean> reward;

        public FuturesAccountBean(Parcel in) {
            deposit = in.readString();
            pending = in.readString();
            reward = in.createTypedArrayList(RewardBean.CREATOR);
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getPending() {
            return pending;
        }

        public void setPending(String pending) {
            this.pending = pending;
        }

        public List<RewardBean> getReward() {
            return reward;
        }

        public void setReward(List<RewardBean> reward) {
            this.reward = reward;
        }

        public static final Creator<FuturesAccountBean> CREATOR = new FuturesAccountBeanCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(deposit);
            dest.writeString(pending);
            dest.writeTypedList(reward);
        }
    }

    /**
     * One reward entry: three strings, written and read in the order rewardToken, amount,
     * priceInUSDT.
     */
    public static class RewardBean implements Parcelable {
        private String rewardToken;
        private String amount;
        private String priceInUSDT;

        public RewardBean(Parcel in) {
            rewardToken = in.readString();
            amount = in.readString();
            priceInUSDT = in.readString();
        }

        public String getRewardToken() {
            return rewardToken;
        }

        public void setRewardToken(String rewardToken) {
            this.rewardToken = rewardToken;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPriceInUSDT() {
            return priceInUSDT;
        }

        public void setPriceInUSDT(String priceInUSDT) {
            this.priceInUSDT = priceInUSDT;
        }

        /**
         * The cash, margin and futures beans all use this creator in createTypedArrayList to
         * rebuild their reward lists.
         */
        public static final Creator<RewardBean> CREATOR = new RewardBeanCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(rewardToken);
            dest.writeString(amount);
            dest.writeString(priceInUSDT);
        }
    }
}
