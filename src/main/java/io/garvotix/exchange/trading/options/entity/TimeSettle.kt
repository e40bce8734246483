/*
 * Holds the two settlement countdowns and parcels only those two longs, 1d first and then 30m.
 */
package io.garvotix.exchange.trading.options.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Seconds until the next daily ("1d") and half-hourly ("30m") settlement.
 */
data class TimeSettle(
    val `1d`: Long,
    var `30m`: Long): Parcelable {
    /**
     * Outside the primary constructor, so it is neither parcelled nor part of equals, hashCode,
     * toString or copy; a restored instance has it false.
     */
    var isId: Boolean = false
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(`1d`)
        parcel.writeLong(`30m`)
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
