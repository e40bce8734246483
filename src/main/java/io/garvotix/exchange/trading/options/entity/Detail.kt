/*
 * Holds nine values and makes them Parcelable. writeToParcel and Creator.createFromParcel must
 * list them in the same sequence, and Instrument relies on that sequence because it embeds a
 * Detail inside its own parcel.
 */
package io.garvotix.exchange.trading.options.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * mp, mr, sp and su are var, so they can change after construction. Because they are data-class
 * properties, they feed equals and hashCode, so changing one changes the Detail's hash while it
 * sits in a hash-based collection.
 */
data class Detail(
    val d: Double,
    val g: Double,
    val i: String,
    val iv: Double,
    var mp: Double,
    var mr: Double,
    var sp: Double,
    var su: Int,
    val t: Long
): Parcelable {
    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeDouble(d)
            writeDouble(g)
            writeString(i)
            writeDouble(iv)
            writeDouble(mp)
            writeDouble(mr)
            writeDouble(sp)
            writeInt(su)
            writeLong(t)
        }
    }

    class Creator: Parcelable.Creator<Detail> {
        override fun createFromParcel(source: Parcel): Detail {
            return with(source) {
                Detail(
                    readDouble(),
                    readDouble(),
                    readString()!!,
                    readDouble(),
                    readDouble(),
                    readDouble(),
                    readDouble(),
                    readInt(),
                    readLong()
                )
            }
        }

        override fun newArray(size: Int): Array<Detail?> { return arrayOfNulls(size) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Detail> = Creator()
    }
}
