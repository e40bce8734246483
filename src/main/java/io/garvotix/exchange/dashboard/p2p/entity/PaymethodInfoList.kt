/*
 * Describes a selectable payment method whose icon and value list may be null, and writes it to a
 * Parcel with a 0 or 1 flag before the list. isSelect is declared in the body, so it is not
 * written to the parcel and is not part of equals, hashCode or copy; after unparcelling it is
 * always false.
 */
package io.garvotix.exchange.dashboard.p2p.entity

import android.os.Parcel
import android.os.Parcelable

data class PaymethodInfoList(
    val paymethodId: String,
    val paymethodName: String,
    val icon: String?,
    val paymethodValueInfo: List<PaymentInfoValue>?
) : Parcelable {

    var isSelect = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymethodId)
        parcel.writeString(paymethodName)
        parcel.writeString(icon)
        // A null list is written as a single 0; a list with two entries is written as 1, 2, then
        // three strings per entry.
        if (paymethodValueInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymethodValueInfo.size)
            paymethodValueInfo.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymethodInfoList> {
        override fun createFromParcel(parcel: Parcel): PaymethodInfoList {
            return PaymethodInfoList(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    val listLength = parcel.readInt()
                    // Builds the list by reading listLength entries in order; this block evaluates
                    // to rArray.
                    let {
                        val rArray = ArrayList<PaymentInfoValue>(listLength)
                        var index = 0
                        while (index != listLength) {
                            rArray.add(PaymentInfoValue.CREATOR.createFromParcel(parcel))
                            index++
                        }
                        rArray
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<PaymethodInfoList?> {
            return arrayOfNulls(size)
        }
    }
}
