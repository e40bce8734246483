/*
 * Lets the platform rebuild QuotePriceEntity objects from a Parcel through its Parcel constructor,
 * and allocates arrays of them.
 */
package io.garvotix.exchange.home.ui.bank.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class QuotePriceEntityCreator implements Parcelable.Creator {
    @Override
    public QuotePriceEntity createFromParcel(Parcel in) {
        return new QuotePriceEntity(in);
    }

    @Override
    public QuotePriceEntity[] newArray(int size) {
        return new QuotePriceEntity[size];
    }
}
