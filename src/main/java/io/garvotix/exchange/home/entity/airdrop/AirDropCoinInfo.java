/*
 * Carries an airdrop entry's amount, asset and status strings plus a long datetime as a
 * Parcelable; the Parcel constructor must read the fields in the same order writeToParcel writes
 * them.
 */
package io.garvotix.exchange.home.entity.airdrop;

import android.os.Parcel;
import android.os.Parcelable;

import app.airdrop.parcel.AirDropCoinInfoCreator;

public class AirDropCoinInfo implements Parcelable
{
    public AirDropCoinInfo(Parcel in)
    {
        amount = in.readString();
        asset = in.readString();
        status = in.readString();
        datetime = in.readLong();
    }

    public String amount;

    public String asset;

    public String status;

    public long datetime;

    public static final Creator<AirDropCoinInfo> CREATOR = new AirDropCoinInfoCreator();

    /**
     * Returns 0 because no field here needs special marshalling, such as a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeString(asset);
        dest.writeString(status);
        dest.writeLong(datetime);
    }
}
