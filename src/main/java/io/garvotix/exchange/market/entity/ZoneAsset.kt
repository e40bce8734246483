/*
 * Holds one asset's code, a flag and two sector index values as strings, and moves them through an
 * Android Parcel. Writing and reading use the same field order, and Plate2Item embeds these
 * records inline.
 */
package io.garvotix.exchange.market.entity

import android.os.Parcel
import android.os.Parcelable

data class ZoneAsset(
    val assetCode: String,
    val calSectorIndex: Boolean,
    val prev24HSectorIndex: String,
    val sectorIndex: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(assetCode)
        // The flag goes out as 1 or 0, and any nonzero int reads back as true.
        parcel.writeInt(if (calSectorIndex) 1 else 0)
        parcel.writeString(prev24HSectorIndex)
        parcel.writeString(sectorIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ZoneAsset> {
        override fun createFromParcel(parcel: Parcel): ZoneAsset {
            return ZoneAsset(parcel)
        }

        override fun newArray(size: Int): Array<ZoneAsset?> {
            return arrayOfNulls(size)
        }
    }
}
