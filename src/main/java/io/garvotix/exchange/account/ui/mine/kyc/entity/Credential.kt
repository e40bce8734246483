/*
 * Bundles a list of channel strings, a nested Api and two strings into one Parcelable.
 * writeToParcel lays them out as list, Api contents, category, id. createFromParcel reads them
 * back in exactly that order, so swapping any two steps shifts every later read.
 */
package io.garvotix.exchange.account.ui.mine.kyc.entity

import android.os.Parcel
import android.os.Parcelable

data class Credential(
    val allowedChannels: List<String>,
    val api: Api,
    val category: String,
    val id: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Credential> = Creator()
    }

    class Creator : Parcelable.Creator<Credential> {
        override fun createFromParcel(parcel: Parcel): Credential {
            return Credential(
                parcel.createStringArrayList()!!,
                Api.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Credential?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeStringList(allowedChannels)
        // Api is written inline with no marker of its own, so its field count and order decide
        // where category begins.
        api.writeToParcel(out, flags)
        writeString(category)
        writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }
}
