/*
 * Parcelable.Creator that rebuilds a UserKyc through its Parcel constructor and allocates UserKyc
 * arrays of the requested length.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.account.entity.UserKyc;

public final class UserKycCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new UserKyc(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new UserKyc[i];
    }
}
