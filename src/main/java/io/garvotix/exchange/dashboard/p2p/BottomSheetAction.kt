package io.garvotix.exchange.dashboard.p2p

import android.os.Parcel
import android.os.Parcelable

/**
 * One option of a BottomSheetFragment; name is the label shown and what the caller matches on.
 */
data class BottomSheetAction(val name: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BottomSheetAction> {
        override fun createFromParcel(parcel: Parcel): BottomSheetAction = BottomSheetAction(parcel.readString().orEmpty())

        override fun newArray(size: Int): Array<BottomSheetAction?> = arrayOfNulls(size)
    }
}
