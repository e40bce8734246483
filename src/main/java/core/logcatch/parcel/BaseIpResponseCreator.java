/*
 * Rebuilds BaseIpResponse objects from a Parcel by passing the whole parcel to the BaseIpResponse
 * constructor, and gives Android's Parcelable machinery typed arrays of the requested size.
 */
package core.logcatch.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.core.logcatch.entity.BaseIpResponse;

public final class BaseIpResponseCreator implements Parcelable.Creator<BaseIpResponse> {

    @Override // android.os.Parcelable.Creator
    public BaseIpResponse createFromParcel(Parcel source) {
        return new BaseIpResponse<>(source);
    }

    @Override // android.os.Parcelable.Creator
    public BaseIpResponse[] newArray(int size) {
        return new BaseIpResponse[size];
    }
}
