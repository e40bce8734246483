/*
 * Parcelable creator for LogInfo: createFromParcel hands the Parcel to LogInfo's Parcel
 * constructor, and newArray returns a typed array of nulls.
 */
package log.database;

import android.os.Parcel;
import android.os.Parcelable;

import io.garvotix.exchange.core.logcatch.room.LogInfo;

public final class LogInfoCreator implements Parcelable.Creator<LogInfo> {
    @Override
    public LogInfo createFromParcel(Parcel parcel) {
        return new LogInfo(parcel);
    }

    @Override
    public LogInfo[] newArray(int i) {
        return new LogInfo[i];
    }
}
