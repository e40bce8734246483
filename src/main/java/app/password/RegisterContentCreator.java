/*
 * A Parcelable.Creator that rebuilds RegisterContent from a Parcel through its Parcel constructor,
 * and allocates typed arrays for Android's unparceling.
 */
package app.password;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.account.ui.regist.util.RegisterContent;

public final class RegisterContentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RegisterContent(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is typed RegisterContent[] so it can be cast to RegisterContent[] when arrays
        // are unparceled.
        return new RegisterContent[size];
    }
}
