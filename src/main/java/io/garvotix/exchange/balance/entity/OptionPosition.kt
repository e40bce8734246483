/*
 * Describes one option position, made of doubles, ints, three strings and an instrument, and
 * carries it across Android parcels. writeToParcel writes the eleven fields in constructor order,
 * with the instrument last in its own parcel form. createFromParcel reads them in that same
 * sequence, so reordering either side shifts every later value.
 */
package io.garvotix.exchange.balance.entity

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.trading.options.entity.Instrument

data class OptionPosition(
    val equity: Double,
    val id: Int,
    val pnl: Double,
    val price: Double,
    val rpl: Double,
    val size: Int,
    val status: String,
    val uid: String,
    val upl: Double,
    val utime: String,
    val instrument: Instrument
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<OptionPosition> {
        override fun createFromParcel(parcel: Parcel): OptionPosition {
            // Each read must match its write: id and size are ints, status, uid and utime use !!,
            // and the rest are doubles.
            return OptionPosition(
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                Instrument.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OptionPosition?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(equity)
        dest.writeInt(id)
        dest.writeDouble(pnl)
        dest.writeDouble(price)
        dest.writeDouble(rpl)
        dest.writeInt(size)
        dest.writeString(status)
        dest.writeString(uid)
        dest.writeDouble(upl)
        dest.writeString(utime)
        instrument.writeToParcel(dest, flags)
    }
}
