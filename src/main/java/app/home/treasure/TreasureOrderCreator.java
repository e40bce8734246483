/*
 * Parcelable.Creator that rebuilds a TreasureOrder through its Parcel constructor and allocates
 * TreasureOrder arrays of the requested length.
 */
package app.home.treasure;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.entity.treasure.TreasureOrder;

public final class TreasureOrderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TreasureOrder(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TreasureOrder[i];
    }
}
