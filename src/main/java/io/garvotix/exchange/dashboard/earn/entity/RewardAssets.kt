/*
 * Parcelable pair of asset code and logo URL, flattened to two strings for passing through a
 * Parcel.
 */
package io.garvotix.exchange.dashboard.earn.entity

import android.os.Parcel
import android.os.Parcelable

data class RewardAssets(val assetCode: String = "", val logoUrl: String = "") : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The read order in createFromParcel must match this write order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(assetCode)
        out.writeString(logoUrl)
    }

    companion object CREATOR : Parcelable.Creator<RewardAssets> {
        override fun createFromParcel(parcel: Parcel): RewardAssets {
            // Throws if either string read back is null.
            return RewardAssets(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RewardAssets?> {
            return arrayOfNulls(size)
        }
    }
}
