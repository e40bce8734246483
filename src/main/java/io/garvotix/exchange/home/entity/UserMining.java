/*
 * Holds a user's 24-hour mining figures as strings and passes them as a Parcelable. The figures
 * cover trade, referral and unlock mining, the data fee, reverse mining and the referral bonus. A
 * no-argument constructor with setters builds an instance, and writeToParcel with the Parcel
 * constructor moves it across components.
 */
package io.garvotix.exchange.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.home.parcel2.UserMiningCreator;

public class UserMining implements Parcelable {

    private String dataFee24h;
    private String minedReferral24h;
    private String minedTrade24h;
    private String minedUnlock24h;
    private String reversedMined24h;
    private String referralBonus24h;

    public String getDataFee24h() {
        return dataFee24h;
    }

    public String getMinedReferral24h() {
        return minedReferral24h;
    }

    public String getMinedTrade24h() {
        return minedTrade24h;
    }

    public String getMinedUnlock24h() {
        return minedUnlock24h;
    }

    public String getReferralBonus24h() {
        return referralBonus24h;
    }

    public String getReversedMined24h() {
        return reversedMined24h;
    }

    public void setDataFee24h(String dataFee24h) {
        this.dataFee24h = dataFee24h;
    }

    public void setMinedReferral24h(String minedReferral24h) {
        this.minedReferral24h = minedReferral24h;
    }

    public void setMinedTrade24h(String minedTrade24h) {
        this.minedTrade24h = minedTrade24h;
    }

    public void setMinedUnlock24h(String minedUnlock24h) {
        this.minedUnlock24h = minedUnlock24h;
    }

    public void setReferralBonus24h(String referralBonus24h) {
        this.referralBonus24h = referralBonus24h;
    }

    public void setReversedMined24h(String reversedMined24h) {
        this.reversedMined24h = reversedMined24h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order starts with minedTrade24h, not with dataFee24h, the first declared
        // field. The Parcel constructor follows this write order rather than the declaration
        // order, so reordering the field declarations alone is harmless but reordering these
        // writes is not.
        dest.writeString(this.minedTrade24h);
        dest.writeString(this.minedReferral24h);
        dest.writeString(this.minedUnlock24h);
        dest.writeString(this.dataFee24h);
        dest.writeString(this.reversedMined24h);
        dest.writeString(this.referralBonus24h);
    }

    public UserMining() {
    }

    public UserMining(Parcel in) {
        this.minedTrade24h = in.readString();
        this.minedReferral24h = in.readString();
        this.minedUnlock24h = in.readString();
        // dataFee24h comes fourth in the stream. Because all six slots are strings, a mismatch
        // with writeToParcel would swap values without any error.
        this.dataFee24h = in.readString();
        this.reversedMined24h = in.readString();
        this.referralBonus24h = in.readString();
    }

    public static final Parcelable.Creator<UserMining> CREATOR = new UserMiningCreator();
}
