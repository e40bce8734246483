/*
 * Wraps a single token string so it can be passed through an Android Parcel as one string field.
 */
package io.garvotix.exchange.account.ui.mine.kyc.entity

import android.os.Parcel
import android.os.Parcelable

data class Sdk(
    val token: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Parcelable unmarshalling finds it.
     */
    companion object CREATOR : Parcelable.Creator<Sdk> {
        override fun createFromParcel(parcel: Parcel): Sdk {
            // Assumes a non-null token was written; a null read throws through the !! operator.
            return Sdk(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Sdk?> {
            return arrayOfNulls(size)
        }
    }
}
