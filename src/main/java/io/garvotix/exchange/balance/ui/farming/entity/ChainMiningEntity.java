package io.garvotix.exchange.balance.ui.farming.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.mining.ChainMiningEntityCreator;

/**
 * An asset the electricity bill can be paid with.
 */
public class ChainMiningEntity implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ChainMiningEntityCreator();

    public String asset;
    public String displayName;
    public String logoUrl;

    public ChainMiningEntity() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    public ChainMiningEntity(Parcel parcel) {
        asset = parcel.readString();
        displayName = parcel.readString();
        logoUrl = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(asset);
        dest.writeString(displayName);
        dest.writeString(logoUrl);
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    /** The asset's id where one is needed (view ids, selection): its asset code, never null. */
    public String getAssetId() {
        return asset == null ? "" : asset;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
