/*
 * Pairs a color int, defaulting to opaque black, with a checked flag and parcels them as two ints
 * that Creator reads back in the same order.
 */
package io.garvotix.exchange.kline.ui.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MAColorItem(var color: Int = 0xff000000.toInt(), var isChecked: Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(color)
        // The flag is written as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MAColorItem> {
        override fun createFromParcel(parcel: Parcel): MAColorItem {
            return MAColorItem(parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<MAColorItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MAColorItem> = Creator()
    }
}
