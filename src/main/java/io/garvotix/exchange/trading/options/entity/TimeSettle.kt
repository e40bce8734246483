package io.garvotix.exchange.trading.options.entity

import android.os.Parcel
import android.os.Parcelable

data class TimeSettle(
    val `1d`: Int,
    var `30m`: Int): Parcelable {
    /**
     * This field is outside the parcel and the primary constructor, so it resets to false after
     * unparceling and is ignored by equals and hashCode.
     */
    var isId: Boolean = false
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(`1d`)
        parcel.writeInt(`30m`)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeSettle> {
        override fun createFromParcel(parcel: Parcel): TimeSettle {
            return TimeSettle(parcel)
        }

        override fun newArray(size: Int): Array<TimeSettle?> {
            return arrayOfNulls(size)
        }
    }
}
