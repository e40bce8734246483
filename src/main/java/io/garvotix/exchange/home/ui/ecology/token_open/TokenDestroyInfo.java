/*
 * Carries one token burn record between screens as a Parcelable.
 */
package io.garvotix.exchange.home.ui.ecology.token_open;

import android.os.Parcel;
import android.os.Parcelable;

import app.token.open.TokenDestroyInfoCreator;

/**
 * One burn of the platform token: how much, when, and the block explorer page of the transaction.
 */
public class TokenDestroyInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new TokenDestroyInfoCreator();

    public String amount;
    public long time;
    public String txId;
    public String blockChainUrl;

    public TokenDestroyInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: amount, time, txId, blockChainUrl. Changing
     * one order without the other shifts every later field.
     */
    public TokenDestroyInfo(Parcel in) {
        amount = in.readString();
        time = in.readLong();
        txId = in.readString();
        blockChainUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeLong(time);
        dest.writeString(txId);
        dest.writeString(blockChainUrl);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }
}
