/*
 * Wraps a single balance string and passes it between Android components as a Parcelable.
 */
package io.garvotix.exchange.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.home.parcel2.BoosterBalanceCreator;

public class BoosterBalance implements Parcelable {

    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.balance);
    }

    /**
     * This is the only declared constructor, so in this class's code an instance is built only
     * from a Parcel, through the CREATOR or a caller that supplies one.
     */
    public BoosterBalance(Parcel in) {
        this.balance = in.readString();
    }

    public static final Parcelable.Creator<BoosterBalance> CREATOR = new BoosterBalanceCreator();
}
