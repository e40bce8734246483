/*
 * Holds three URL strings, errorUrl, href and successUrl, and flattens them into a Parcel as three
 * consecutive strings.
 */
package io.garvotix.exchange.account.ui.mine.kyc.entity

import android.os.Parcel
import android.os.Parcelable

data class Web(
    val errorUrl: String,
    val href: String,
    val successUrl: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(errorUrl)
        parcel.writeString(href)
        parcel.writeString(successUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Web> {
        override fun createFromParcel(parcel: Parcel): Web {
            // Reads must match the write order errorUrl, href, successUrl; all three fields are
            // strings, so a swapped order would silently mix up the values instead of failing.
            return Web(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Web?> {
            return arrayOfNulls(size)
        }
    }
}
