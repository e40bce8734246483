/*
 * Carries a maintenance notice between Android components in a Parcel. writeToParcel writes the
 * two flags as single bytes and then title and tips, and the Parcel constructor, which CREATOR
 * calls, reads them back in that same order.
 */
package io.garvotix.exchange.main.entitiy;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A maintenance notice for this app version. useful marks a notice that applies now; a forced one
 * cannot be dismissed.
 */
public class MaintenanceInfo implements Parcelable {

    public boolean useful;

    public boolean isForced;

    public String title;

    public String tips;

    public MaintenanceInfo() {
    }

    protected MaintenanceInfo(Parcel in) {
        // Each read must match the write at the same position. Any byte other than zero reads as
        // true.
        useful = in.readByte() != 0;
        isForced = in.readByte() != 0;
        title = in.readString();
        tips = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (useful ? 1 : 0));
        dest.writeByte((byte) (isForced ? 1 : 0));
        dest.writeString(title);
        dest.writeString(tips);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MaintenanceInfo> CREATOR = new Creator<MaintenanceInfo>() {
        @Override
        public MaintenanceInfo createFromParcel(Parcel in) {
            return new MaintenanceInfo(in);
        }

        @Override
        public MaintenanceInfo[] newArray(int size) {
            return new MaintenanceInfo[size];
        }
    };
}
