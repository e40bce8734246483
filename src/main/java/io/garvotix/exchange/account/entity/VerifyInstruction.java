/*
 * Carries the server's verification request and moves it through an Android Parcel. The nested
 * group type has no parcel form of its own, so writeToParcel writes the group count and then one
 * string list per group. The Parcel constructor reads that count and rebuilds the same number of
 * groups in the same order.
 */
package io.garvotix.exchange.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.parcel.VerifyInstructionCreator;

/**
 * What the server asks for before it completes an action: the kind of check and the channel
 * groups ("email", "sms", "2fa") any one of which satisfies it.
 */
public class VerifyInstruction implements Parcelable {
    public static final Parcelable.Creator CREATOR = new VerifyInstructionCreator();

    public String verifyType;
    public boolean highVerify;
    /**
     * Starts as an empty list so that writeToParcel, which calls size() on it, works on a fresh
     * object; it must not be set to null before parceling.
     */
    public List<AllowedVerificationMethods> allowedVerificationMethods = new ArrayList<>();

    public VerifyInstruction() {
    }

    public VerifyInstruction(Parcel in) {
        verifyType = in.readString();
        highVerify = in.readByte() != 0;
        // Example: the groups [email, sms] and [2fa] are written as 2 followed by the two lists.
        // Reading gets 2 and loops twice, giving the groups back in order.
        int count = in.readInt();
        // Replaces the field initializer's list, so the result holds only what the parcel carried.
        allowedVerificationMethods = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            AllowedVerificationMethods method = new AllowedVerificationMethods();
            // createStringArrayList returns null where a null list was written, so a rebuilt
            // group's channels can be null even though new groups start with an empty list.
            method.channels = in.createStringArrayList();
            allowedVerificationMethods.add(method);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(verifyType);
        dest.writeByte((byte) (highVerify ? 1 : 0));
        dest.writeInt(allowedVerificationMethods.size());
        for (AllowedVerificationMethods method : allowedVerificationMethods) {
            dest.writeStringList(method.channels);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public boolean isHighVerify() {
        return highVerify;
    }

    public List<AllowedVerificationMethods> getAllowedVerificationMethods() {
        return allowedVerificationMethods;
    }

    /**
     * One group of channels that together satisfy the check.
     */
    public static class AllowedVerificationMethods {
        /**
         * Empty by default, so a group built in code has an empty list instead of null.
         */
        public List<String> channels = new ArrayList<>();

        public List<String> getChannels() {
            return channels;
        }
    }
}
