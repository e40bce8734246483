/*
 * Parcelable.Creator for BannerEntity: createFromParcel rebuilds an instance through its Parcel
 * constructor, and newArray returns a BannerEntity array of the given size.
 */
package app.home.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.entity.BannerEntity;

public final class BannerEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new BannerEntity(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BannerEntity[size];
    }
}
