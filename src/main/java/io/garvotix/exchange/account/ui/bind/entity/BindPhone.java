/*
 * Carries a user's phone-binding details across Android parcels: writeToParcel writes three
 * strings, two booleans as single bytes and a final string, and the Parcel constructor reads them
 * back in that same order, so a field added or moved must change both sides identically; CREATOR
 * hands construction to BindPhoneCreator.
 */
package io.garvotix.exchange.account.ui.bind.entity;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.BindPhoneCreator;

public class BindPhone implements Parcelable {

    public String userId;
    public String status;
    public String phone;
    public boolean isVerified;
    public boolean showWin;
    public String dialCode;

    public static final Creator<BindPhone> CREATOR = new BindPhoneCreator();

    public BindPhone(Parcel in) {
        this.userId = in.readString();
        this.status = in.readString();
        this.phone = in.readString();
        // Any nonzero byte reads as true, matching the 1 written for true and 0 for false.
        this.isVerified = in.readByte() != 0;
        this.showWin = in.readByte() != 0;
        this.dialCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.status);
        dest.writeString(this.phone);
        dest.writeByte((byte) (this.isVerified ? 1 : 0));
        dest.writeByte((byte) (this.showWin ? 1 : 0));
        dest.writeString(this.dialCode);
    }
}
