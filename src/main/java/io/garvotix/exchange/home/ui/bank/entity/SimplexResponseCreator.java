/*
 * Lets the platform rebuild SimplexResponse objects from a Parcel through its Parcel constructor,
 * and allocates arrays of them.
 */
package io.garvotix.exchange.home.ui.bank.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class SimplexResponseCreator implements Parcelable.Creator {
    @Override
    public SimplexResponse createFromParcel(Parcel in) {
        return new SimplexResponse(in);
    }

    @Override
    public SimplexResponse[] newArray(int size) {
        return new SimplexResponse[size];
    }
}
