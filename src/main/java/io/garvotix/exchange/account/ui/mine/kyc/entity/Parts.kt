/*
 * Keeps three strings named back, face and front as a Parcelable, written and read in that order.
 * Api embeds it by calling writeToParcel and CREATOR directly. Changing the field order here
 * therefore changes the parcel layout of every Api and Credential.
 */
package io.garvotix.exchange.account.ui.mine.kyc.entity

import android.os.Parcel
import android.os.Parcelable

data class Parts(
    val back: String,
    val face: String,
    val front: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Parts> = Creator()
    }

    class Creator : Parcelable.Creator<Parts> {
        override fun createFromParcel(parcel: Parcel): Parts {
            return Parts(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Parts?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(back)
        writeString(face)
        writeString(front)
    }

    override fun describeContents(): Int {
        return 0
    }
}
