/*
 * Lets the platform rebuild ActivityListInfo objects from a Parcel by calling its Parcel
 * constructor, and allocates arrays of them.
 */
package io.garvotix.exchange.home.ui.bank.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityListInfoCreator implements Parcelable.Creator {
    @Override
    public ActivityListInfo createFromParcel(Parcel in) {
        return new ActivityListInfo(in);
    }

    @Override
    public ActivityListInfo[] newArray(int size) {
        return new ActivityListInfo[size];
    }
}
