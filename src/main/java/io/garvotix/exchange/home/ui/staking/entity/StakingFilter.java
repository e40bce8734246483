package io.garvotix.exchange.home.ui.staking.entity;

import android.os.Parcel;
import android.os.Parcelable;

import staking.parcel.StakingFilterCreator;

/**
 * One option of an earn or staking filter: the name shown and sent, and whether it is chosen.
 */
public class StakingFilter implements Parcelable {
    public static final Parcelable.Creator CREATOR = new StakingFilterCreator();

    public String name;
    public boolean isCheck;

    public StakingFilter(String name, boolean isCheck) {
        this.name = name;
        this.isCheck = isCheck;
    }

    public StakingFilter(Parcel in) {
        name = in.readString();
        isCheck = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
