/*
 * Carries five boolean feature flags and parcels them as ints, one per flag. The parcel
 * constructor and writeToParcel must keep the same field order.
 */
package io.garvotix.exchange.dashboard.earn.entity

import android.os.Parcel
import android.os.Parcelable

data class Features(
    val compoundable: Boolean,
    val futuresCollateral: Boolean,
    val instantUnbounding: Boolean,
    val marginCollateral: Boolean,
    val multipleAsset: Boolean
) : Parcelable {
    /**
     * Reads the flags back in written order, and any nonzero int becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    /**
     * Writes each flag as 1 or 0, in the order the parcel constructor reads them. Reordering
     * either side silently swaps flag values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (compoundable) 1 else 0)
        parcel.writeInt(if (futuresCollateral) 1 else 0)
        parcel.writeInt(if (instantUnbounding) 1 else 0)
        parcel.writeInt(if (marginCollateral) 1 else 0)
        parcel.writeInt(if (multipleAsset) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup can find this factory and rebuild Features
     * objects.
     */
    companion object CREATOR : Parcelable.Creator<Features> {
        override fun createFromParcel(parcel: Parcel): Features {
            return Features(parcel)
        }

        override fun newArray(size: Int): Array<Features?> {
            return arrayOfNulls(size)
        }
    }
}
