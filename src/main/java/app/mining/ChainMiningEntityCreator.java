/*
 * Rebuilds ChainMiningEntity objects from a Parcel through its Parcel constructor, and allocates
 * typed arrays of the requested size, for Android's Parcelable unmarshalling.
 */
package app.mining;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.balance.ui.farming.entity.ChainMiningEntity;

public final class ChainMiningEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ChainMiningEntity(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ChainMiningEntity[size];
    }
}
