/*
 * Holds one asset row for the transfer screen as public fields with bean accessors, and makes it
 * Parcelable. writeToParcel writes seven strings and then the two flags as ints, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order. Amounts and the price
 * stay strings, so no number parsing or rounding happens here.
 */
package io.garvotix.exchange.balance.ui.transferfund.entity;

/**
 * An asset as the transfer screen lists it: the amount that can leave the source account, the
 * most the margin account lets go, and its price.
 */
public class TransferEntity implements android.os.Parcelable {
    public String assetCode;
    public String assetName;
    public String assetType;
    public String logoUrl;
    public String availableBalance;
    public String maxTransferable;
    public String priceInUSDT;
    /**
     * Picking state for a list of these: whether the row may be picked and whether it is the
     * current pick. Both flags travel through the parcel.
     */
    public boolean canSelected;
    public boolean selected;

    public String getAssetCode() {
        return assetCode;
    }

    public void setAssetCode(String assetCode) {
        this.assetCode = assetCode;
    }

    public String getAssetName() {
        return assetName;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getMaxTransferable() {
        return maxTransferable;
    }

    public void setMaxTransferable(String maxTransferable) {
        this.maxTransferable = maxTransferable;
    }

    public String getPriceInUSDT() {
        return priceInUSDT;
    }

    public void setPriceInUSDT(String priceInUSDT) {
        this.priceInUSDT = priceInUSDT;
    }

    public boolean isCanSelected() {
        return canSelected;
    }

    public void setCanSelected(boolean canSelected) {
        this.canSelected = canSelected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Leaves every field null or false until it is set.
     */
    public TransferEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or moving a field on one
     * side only shifts every later read; for example, swapping the last two writes would turn
     * canSelected into selected.
     */
    protected TransferEntity(android.os.Parcel in) {
        assetCode = in.readString();
        assetName = in.readString();
        assetType = in.readString();
        logoUrl = in.readString();
        availableBalance = in.readString();
        maxTransferable = in.readString();
        priceInUSDT = in.readString();
        // Booleans are stored as ints, 1 for true and 0 for false, and any non-zero value reads
        // back as true.
        canSelected = in.readInt() != 0;
        selected = in.readInt() != 0;
    }

    /** Parcelable so a picked coin can travel back in a result intent. */
    public static final android.os.Parcelable.Creator<TransferEntity> CREATOR = new android.os.Parcelable.Creator<TransferEntity>() {
        @Override
        public TransferEntity createFromParcel(android.os.Parcel in) {
            return new TransferEntity(in);
        }

        @Override
        public TransferEntity[] newArray(int size) {
            return new TransferEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(assetCode);
        dest.writeString(assetName);
        dest.writeString(assetType);
        dest.writeString(logoUrl);
        dest.writeString(availableBalance);
        dest.writeString(maxTransferable);
        dest.writeString(priceInUSDT);
        dest.writeInt(canSelected ? 1 : 0);
        dest.writeInt(selected ? 1 : 0);
    }
}
