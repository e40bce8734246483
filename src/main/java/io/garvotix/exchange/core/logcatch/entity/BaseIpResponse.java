/*
 * Parcelable response holding a code, a message and a typed payload; only code and msg cross the
 * parcel.
 */
package io.garvotix.exchange.core.logcatch.entity;

import android.os.Parcel;
import android.os.Parcelable;

import core.logcatch.parcel.BaseIpResponseCreator;

public class BaseIpResponse<T> implements Parcelable {
    public static final Creator<BaseIpResponse> CREATOR = new BaseIpResponseCreator();
    public int code;
    public String msg;
    public T data;

    /**
     * Reads in the order writeToParcel writes: int code, then string msg.
     */
    public BaseIpResponse(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.msg);
    }
}
