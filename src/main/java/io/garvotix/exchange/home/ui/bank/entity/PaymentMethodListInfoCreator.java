/*
 * Lets the platform rebuild PaymentMethodListInfo objects, with their nested method list, from a
 * Parcel, and allocates arrays of them.
 */
package io.garvotix.exchange.home.ui.bank.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class PaymentMethodListInfoCreator implements Parcelable.Creator {
    @Override
    public PaymentMethodListInfo createFromParcel(Parcel in) {
        return new PaymentMethodListInfo(in);
    }

    @Override
    public PaymentMethodListInfo[] newArray(int size) {
        return new PaymentMethodListInfo[size];
    }
}
