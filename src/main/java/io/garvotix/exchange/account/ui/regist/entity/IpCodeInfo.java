/*
 * Holds a country code, a dialing prefix and a country name, and passes them between Android
 * components as a Parcelable. The getters turn the "-" placeholder into display text. The Parcel
 * constructor reads the fields in the same order that writeToParcel writes them, and CREATOR uses
 * that constructor to rebuild the object.
 */
package io.garvotix.exchange.account.ui.regist.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ip.code.IpCodeInfoCreator;

public class IpCodeInfo implements Parcelable {
    public String countryCode;
    public String dial;
    public String countryName;

    public IpCodeInfo() {
    }

    /**
     * A "-" placeholder code reads as an empty string. A null code is returned unchanged as null.
     */
    public String getCountryCode() {
        if (TextUtils.equals(countryCode,"-")){
            return "";
        }
        return countryCode;
    }

    /**
     * Null, empty or "-" gives "--". Any other value always starts with "+", so "86" becomes "+86"
     * and "+86" is returned as it is.
     */
    public String getDial() {
        if (TextUtils.isEmpty(dial)){
            return "--";
        }else {
            if (TextUtils.equals(dial,"-")){
                return "--";
            }
            if (!dial.startsWith(DIVIDER)) {
                return DIVIDER + dial;
            } else {
                return dial;
            }
        }
    }

    private static final String DIVIDER = "+";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(countryCode);
        parcel.writeString(dial);
        parcel.writeString(countryName);
    }

    /**
     * Must read the same three strings in the same order as writeToParcel; if either order
     * changes, the fields come back shifted.
     */
    public IpCodeInfo(Parcel parcel) {
        countryCode = parcel.readString();
        dial = parcel.readString();
        countryName = parcel.readString();
    }

    public static final Creator<IpCodeInfo> CREATOR = new IpCodeInfoCreator();

}
