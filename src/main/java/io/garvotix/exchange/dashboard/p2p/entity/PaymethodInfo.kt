/*
 * Describes a payment method by id, name, user name and icon, plus a list of name, type and value
 * entries, and writes it to a Parcel. The four strings go first, then the list as a count followed
 * by each PaymethodValueInfo written inline through its own writeToParcel. createFromParcel must
 * read in exactly this order, using PaymethodValueInfo.CREATOR for each entry.
 */
package io.garvotix.exchange.dashboard.p2p.entity

import android.os.Parcel
import android.os.Parcelable

data class PaymethodInfo(
    val paymethodId: String,
    val paymethodName: String,
    val paymethodUserName: String,
    val icon: String,
    val paymethodValueInfo: List<PaymethodValueInfo>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymethodId)
        parcel.writeString(paymethodName)
        parcel.writeString(paymethodUserName)
        parcel.writeString(icon)
        // Size first, then each entry without a null marker
        parcel.writeInt(paymethodValueInfo.size)
        paymethodValueInfo.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymethodInfo> {
        /**
         * Any of the four strings read back as null makes the !! check throw.
         */
        override fun createFromParcel(parcel: Parcel): PaymethodInfo {
            return PaymethodInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let { listLength ->
                    ArrayList<PaymethodValueInfo>(listLength).apply {
                        var index = 0
                        // Reads exactly listLength entries, so a count of 0 gives an empty list.
                        // Each entry consumes three strings from the parcel.
                        while (index != listLength) {
                            add(PaymethodValueInfo.CREATOR.createFromParcel(parcel))
                            index++
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<PaymethodInfo?> {
            return arrayOfNulls(size)
        }
    }
}
