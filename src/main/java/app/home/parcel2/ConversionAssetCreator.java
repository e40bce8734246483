/*
 * Parcelable.Creator for ConversionAsset: createFromParcel rebuilds an instance through its Parcel
 * constructor, and newArray returns a ConversionAsset array of the given size.
 */
package app.home.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.entity.ConversionAsset;

public final class ConversionAssetCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new ConversionAsset(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConversionAsset[size];
    }
}
