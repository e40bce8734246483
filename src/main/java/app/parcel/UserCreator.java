/*
 * Parcelable.Creator that rebuilds a User through its Parcel constructor and allocates User arrays
 * of the requested length.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.account.entity.User;

public final class UserCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new User(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new User[i];
    }
}
