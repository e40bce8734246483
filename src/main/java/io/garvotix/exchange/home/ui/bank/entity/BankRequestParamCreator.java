/*
 * Lets the platform rebuild BankRequestParam objects from a Parcel through its Parcel constructor,
 * and allocates arrays of them.
 */
package io.garvotix.exchange.home.ui.bank.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class BankRequestParamCreator implements Parcelable.Creator {
    @Override
    public BankRequestParam createFromParcel(Parcel in) {
        return new BankRequestParam(in);
    }

    @Override
    public BankRequestParam[] newArray(int size) {
        return new BankRequestParam[size];
    }
}
