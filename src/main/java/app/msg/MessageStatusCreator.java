/*
 * Rebuilds MessageStatus objects from a Parcel through the MessageStatus constructor. It also
 * creates MessageStatus arrays of the requested length, filled with nulls.
 */
package app.msg;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.home.ui.msg.entity.MessageStatus;

public final class MessageStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new MessageStatus(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MessageStatus[i];
    }
}
