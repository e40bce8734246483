/*
 * Carries a broker flag and a version string between Android components through a Parcel, writing
 * and reading the two fields in the same order.
 */
package io.garvotix.exchange.account.ui.invite.entity

import android.os.Parcel
import android.os.Parcelable

data class InviteBrokerCheckInfo(
    val isBroker: Boolean,
    val version: String
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isBroker) 1 else 0)
        parcel.writeString(version)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InviteBrokerCheckInfo> {
        override fun createFromParcel(parcel: Parcel): InviteBrokerCheckInfo {
            // Reads the int first and the string second, matching writeToParcel; any nonzero int
            // becomes true.
            return InviteBrokerCheckInfo(parcel.readInt() != 0, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<InviteBrokerCheckInfo?> {
            return arrayOfNulls(size)
        }
    }
}
