/*
 * Parcelable holder of one asset's compound flag. The Parcel constructor reads the fields in the
 * same order that writeToParcel writes them, asset first and then the boolean, which is stored as
 * one byte: 1 for true, 0 for false.
 */
package io.garvotix.exchange.home.ui.staking.entity;

import android.os.Parcel;
import android.os.Parcelable;

import staking.parcel.StakingCompoundStatusCreator;

/**
 * Whether the rewards of a staked asset are staked again automatically.
 */
public class StakingComoundStatus implements Parcelable {
    public static final Parcelable.Creator CREATOR = new StakingCompoundStatusCreator();

    public String asset;
    public boolean compound;

    public StakingComoundStatus() {
    }

    public StakingComoundStatus(Parcel in) {
        asset = in.readString();
        // Any nonzero byte reads as true, so only a written 0 comes back as false.
        compound = in.readByte() != 0;
    }

    public boolean isCompound() {
        return compound;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(asset);
        dest.writeByte((byte) (compound ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
