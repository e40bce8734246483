/*
 * Carries a message id and its read flag through a Parcel.
 */
package io.garvotix.exchange.home.ui.msg.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.msg.MessageStatusCreator;

/**
 * Whether a message has been read.
 */
public class MessageStatus implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MessageStatusCreator();

    public long id;
    public boolean read;

    public MessageStatus() {
    }

    /**
     * Fields must be read in the order writeToParcel writes them: the long id, then one byte. Any
     * nonzero byte reads as true.
     */
    public MessageStatus(Parcel in) {
        id = in.readLong();
        read = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        // The flag goes out as a single byte, 1 for read and 0 for unread.
        dest.writeByte((byte) (read ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
