/*
 * Carries one balance record and makes it Parcelable, so Android can pass it between components.
 * writeToParcel flattens the seven fields in constructor order. The nested Creator, exposed
 * through the CREATOR field, reads them back in that same order to rebuild an equal instance.
 */
package io.garvotix.exchange.trading.options.entity

import android.os.Parcel
import android.os.Parcelable

data class Balance(
    val available: Double,
    val ccy: String,
    val id: Int,
    val status: String,
    val total: Double,
    val user: Int,
    val utime: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel exactly, because a Parcel stores no field names;
     * swapping two writes of the same type would silently mix up the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeDouble(available)
            writeString(ccy)
            writeInt(id)
            writeString(status)
            writeDouble(total)
            writeInt(user)
            writeString(utime)
        }
    }

    class Creator: Parcelable.Creator<Balance> {
        override fun createFromParcel(source: Parcel): Balance {
            return with(source) {
                Balance(
                    readDouble(),
                    readString()!!,
                    readInt(),
                    readString()!!,
                    readDouble(),
                    readInt(),
                    readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<Balance?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Balance> = Creator()
    }
}
