/*
 * Holds a named int value with a color and checked flag, and writes the four fields to a Parcel in
 * a fixed order. Creator reads them back in that same order, so reordering either side would shift
 * every later field.
 */
package io.garvotix.exchange.kline.ui.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MAItem(
    val name: String,
    var value: Int = 0,
    var color: Int = 0xff000000.toInt(),
    var isChecked: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(value)
        parcel.writeInt(color)
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MAItem> {
        override fun createFromParcel(parcel: Parcel): MAItem {
            return MAItem(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MAItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MAItem> = Creator()
    }
}
