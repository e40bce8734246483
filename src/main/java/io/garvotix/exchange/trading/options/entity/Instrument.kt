/*
 * Describes a tradable instrument and makes it Parcelable, including its nested Detail.
 * writeToParcel writes the Detail's fields inline between ctime and expiration rather than as a
 * separate object. createFromParcel reads them back at that same position through Detail.CREATOR,
 * so these two methods and Detail's own parcel order must change together.
 */
package io.garvotix.exchange.trading.options.entity

import android.os.Parcel
import android.os.Parcelable

data class Instrument(
    val asset: String,
    val ctime: String,
    val detail: Detail,
    val expiration: String,
    val expiration_time: String,
    val icon: String,
    val id: Int,
    val model: String,
    val name: String,
    val period: String,
    val price: Double,
    val side: String,
    val strike: Double,
    val supply: Int,
    val tradable: Boolean
): Parcelable {
    /**
     * Computed on each access by prepending a fixed base address to icon. It is not a constructor
     * property, so it is neither parcelled nor part of equals.
     */
    val iconUrl: String
        get() = "https://options.example$icon"

    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(asset)
            writeString(ctime)
            detail.writeToParcel(dest, flags)
            writeString(expiration)
            writeString(expiration_time)
            writeString(icon)
            writeInt(id)
            writeString(model)
            writeString(name)
            writeString(period)
            writeDouble(price)
            writeString(side)
            writeDouble(strike)
            writeInt(supply)
            // The Boolean is stored as an Int, 1 for true and 0 for false; the reader treats any
            // non-zero value as true.
            writeInt(if (tradable) 1 else 0)
        }
    }

    class Creator: Parcelable.Creator<Instrument> {
        override fun createFromParcel(source: Parcel): Instrument {
            return with(source) {
                Instrument(
                    readString()!!,
                    readString()!!,
                    Detail.CREATOR.createFromParcel(source),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readDouble(),
                    readString()!!,
                    readDouble(),
                    readInt(),
                    readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<Instrument?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Instrument> = Creator()
    }
}
