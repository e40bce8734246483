/*
 * Holds an access token string, a Long lifetime and a type string as a Parcelable. They are
 * written and read in the order string, long, string.
 */
package io.garvotix.exchange.account.ui.mine.kyc.entity

import android.os.Parcel
import android.os.Parcelable

data class IxrerexAccessToken(
    val access_token: String,
    val expires_in: Long,
    val token_type: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IxrerexAccessToken> = Creator()
    }

    class Creator : Parcelable.Creator<IxrerexAccessToken> {
        override fun createFromParcel(parcel: Parcel): IxrerexAccessToken {
            return IxrerexAccessToken(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<IxrerexAccessToken?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(access_token)
        // expires_in is a primitive, so no null check is needed when it is read back.
        writeLong(expires_in)
        writeString(token_type)
    }

    override fun describeContents(): Int {
        return 0
    }
}
