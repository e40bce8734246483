/*
 * Parcelable.Creator that rebuilds a Country through its Parcel constructor and allocates Country
 * arrays of the requested length.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.account.entity.Country;

public final class CountryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Country(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Country[i];
    }
}
