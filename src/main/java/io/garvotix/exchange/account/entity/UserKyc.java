/*
 * Holds the user's identity-check fields and moves them through an Android Parcel. The Parcel
 * constructor reads six strings, an int and two more strings in exactly the order writeToParcel
 * writes them, so the two must change together. getNationality turns a null nationality into "",
 * while getKycLevel and getIxrerexStatus return the stored values unchanged.
 */
package io.garvotix.exchange.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.UserKycCreator;

/**
 * The identity check state of the user. The session stores it as a parcel.
 */
public class UserKyc implements Parcelable {
    public static final Parcelable.Creator CREATOR = new UserKycCreator();

    public String name;
    public String nationality;
    public String countryCN;
    public String countryEN;
    public String idType;
    public String idNumber;
    public int kycLevel;
    // "notStart", "pending", "done" or "failed".
    public String ixrerexStatus;
    public String reason;

    public UserKyc() {
    }

    /**
     * Expects data from writeToParcel: kycLevel sits between idNumber and ixrerexStatus, so a
     * reordered write shifts every later read.
     */
    public UserKyc(Parcel in) {
        name = in.readString();
        nationality = in.readString();
        countryCN = in.readString();
        countryEN = in.readString();
        idType = in.readString();
        idNumber = in.readString();
        kycLevel = in.readInt();
        ixrerexStatus = in.readString();
        reason = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(nationality);
        dest.writeString(countryCN);
        dest.writeString(countryEN);
        dest.writeString(idType);
        dest.writeString(idNumber);
        dest.writeInt(kycLevel);
        dest.writeString(ixrerexStatus);
        dest.writeString(reason);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The nationality code, or "" when none is known.
     */
    public int getKycLevel() {
        // Gives 0 on an object built with the no-arg constructor.
        return kycLevel;
    }

    public String getNationality() {
        // Only null is replaced; any other value, including an empty string, is returned as
        // stored.
        return nationality == null ? "" : nationality;
    }

    public String getIxrerexStatus() {
        return ixrerexStatus;
    }
}
