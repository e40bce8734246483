/*
 * Parcelable creator that rebuilds a TokenDestroyInfo from a Parcel and creates typed
 * TokenDestroyInfo arrays for Android's unparceling.
 */
package app.token.open;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.ui.ecology.token_open.TokenDestroyInfo;

public final class TokenDestroyInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TokenDestroyInfo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TokenDestroyInfo[size];
    }
}
