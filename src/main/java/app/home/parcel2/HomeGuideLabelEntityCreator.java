/*
 * Parcelable.Creator for HomeGuideLabelEntity: createFromParcel rebuilds an instance through its
 * Parcel constructor, and newArray returns a HomeGuideLabelEntity array of the requested size.
 */
package app.home.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.entity.HomeGuideLabelEntity;

public final class HomeGuideLabelEntityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new HomeGuideLabelEntity(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new HomeGuideLabelEntity[size];
    }
}
