/*
 * Pairs an address with its chain and carries both through Android parcels, writing address then
 * chain and reading them back in that order.
 */
package io.garvotix.exchange.balance.entity

import android.os.Parcel
import android.os.Parcelable

data class OneIdAddressResult(
    val address: String,
    val chain: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OneIdAddressResult> {
        override fun createFromParcel(parcel: Parcel): OneIdAddressResult {
            // Both reads use !!, so a null string in the parcel throws.
            return OneIdAddressResult(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OneIdAddressResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        dest.writeString(chain)
    }
}
