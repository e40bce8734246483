/*
 * Carries one public flag saying whether a notice red dot should show. It is passed as a
 * Parcelable, where the flag travels as a single byte, 1 for true and 0 for false.
 */
package io.garvotix.exchange.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.home.parcel2.NoticeRedDotCreator;

public class NoticeRedDot implements Parcelable {

    public boolean doNotice;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.doNotice ? (byte) 1 : (byte) 0);
    }

    public NoticeRedDot(Parcel in) {
        this.doNotice = in.readByte() != 0;
    }

    public static final Parcelable.Creator<NoticeRedDot> CREATOR = new NoticeRedDotCreator();
}
