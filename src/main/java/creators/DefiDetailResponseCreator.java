/*
 * Lets Android recreate DefiDetailResponse objects and arrays from a Parcel; the
 * DefiDetailResponse Parcel constructor must read fields in the same order its writeToParcel
 * writes them.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.ui.defi.entity.DefiDetailResponse;

/**
 * Rebuilds a DefiDetailResponse through its Parcel constructor.
 */
public final class DefiDetailResponseCreator implements Parcelable.Creator<DefiDetailResponse> {

    @Override
    public DefiDetailResponse createFromParcel(Parcel parcel) {
        return new DefiDetailResponse(parcel);
    }

    @Override
    public DefiDetailResponse[] newArray(int size) {
        // Every slot starts null, and a size of zero gives an empty array.
        return new DefiDetailResponse[size];
    }
}
