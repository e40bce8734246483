/*
 * Describes one options history row: action, amounts, prices, fee, rpl and rpl_rate, ids and an
 * embedded Instrument, parcelled field by field. OptionsHistoryInfo writes and reads these rows
 * back to back inside its results list, so the layout here fixes the layout of that list.
 */
package io.garvotix.exchange.trading.options.entity

import android.os.Parcel
import android.os.Parcelable

data class Result(
    val action: String,
    val amount: Double,
    val ccy: String,
    val ctime: String,
    val entry_price: Double,
    val fee: Double,
    val id: Int,
    val instrument: Instrument,
    val price: Double,
    val rpl: Double,
    val rpl_rate: Double,
    val size: Int,
    val user: Int
) : Parcelable {
    /**
     * Reads mirror writeToParcel's order exactly; the Instrument is read in place with
     * Instrument.CREATOR, consuming whatever Instrument.writeToParcel put between id and price.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        Instrument.CREATOR.createFromParcel(parcel),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeDouble(amount)
        parcel.writeString(ccy)
        parcel.writeString(ctime)
        parcel.writeDouble(entry_price)
        parcel.writeDouble(fee)
        parcel.writeInt(id)
        // Written inline with no null flag, matching the non-null property and the in-place read
        // in the constructor.
        instrument.writeToParcel(parcel, flags)
        parcel.writeDouble(price)
        parcel.writeDouble(rpl)
        parcel.writeDouble(rpl_rate)
        parcel.writeInt(size)
        parcel.writeInt(user)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Result> {
        override fun createFromParcel(parcel: Parcel): Result {
            return Result(parcel)
        }

        override fun newArray(size: Int): Array<Result?> {
            return arrayOfNulls(size)
        }
    }
}
