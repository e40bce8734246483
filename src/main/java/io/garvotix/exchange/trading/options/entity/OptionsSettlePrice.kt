/*
 * Holds one settlement price record with an optional price, a time string, a timestamp and two
 * mutable past/next flags, and round-trips it through an Android Parcel in a fixed field order.
 */
package io.garvotix.exchange.trading.options.entity

import android.os.Parcel
import android.os.Parcelable

data class OptionsSettlePrice(
    val confirm: String,
    val cprice: Double?,
    val ftime: String,
    val ts: Long,
    var isPast: Boolean = true,
    var isNext: Boolean = false ) : Parcelable {
    /**
     * readString()!! throws on a missing string; writeToParcel writes the non-null confirm and
     * ftime, so its own output reads back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(confirm)
        // A null price takes one int; a present price takes an int plus the double.
        if (cprice == null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeDouble(cprice)
        }
        parcel.writeString(ftime)
        parcel.writeLong(ts)
        // The flags travel with their current values, so the defaults only matter for direct
        // construction.
        parcel.writeInt(if (isPast) 1 else 0)
        parcel.writeInt(if (isNext) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OptionsSettlePrice> {
        override fun createFromParcel(parcel: Parcel): OptionsSettlePrice {
            return OptionsSettlePrice(parcel)
        }

        override fun newArray(size: Int): Array<OptionsSettlePrice?> {
            return arrayOfNulls(size)
        }
    }
}
