/*
 * A name, type and value entry that writes itself to a Parcel as three strings. PaymethodInfo
 * writes these entries inline without null markers, and all three fields are non-null, so a null
 * string read back throws.
 */
package io.garvotix.exchange.dashboard.p2p.entity

import android.os.Parcel
import android.os.Parcelable

data class PaymethodValueInfo(
    val name: String,
    val type: String,
    val value: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymethodValueInfo> {
        override fun createFromParcel(parcel: Parcel): PaymethodValueInfo {
            return PaymethodValueInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PaymethodValueInfo?> {
            return arrayOfNulls(size)
        }
    }
}
