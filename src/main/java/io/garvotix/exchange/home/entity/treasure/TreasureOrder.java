/*
 * Carries one order across Android Parcels. writeToParcel writes the five fields in a fixed order,
 * and the Parcel constructor, which TreasureOrderCreator calls, reads them back in that same
 * order. Reordering either side alone would shift every later value into the wrong field.
 */
package io.garvotix.exchange.home.entity.treasure;

import android.os.Parcel;
import android.os.Parcelable;

import app.home.treasure.TreasureOrderCreator;

/**
 * An order for a treasure (booster) product: what was bought, for how much and its state.
 */
public class TreasureOrder implements Parcelable {
    public static final Parcelable.Creator CREATOR = new TreasureOrderCreator();

    public String orderId;
    public String asset;
    public String amount;
    public String status;
    public long createTime;

    public TreasureOrder() {
    }

    public TreasureOrder(Parcel in) {
        orderId = in.readString();
        asset = in.readString();
        amount = in.readString();
        status = in.readString();
        createTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeString(asset);
        dest.writeString(amount);
        dest.writeString(status);
        dest.writeLong(createTime);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }
}
