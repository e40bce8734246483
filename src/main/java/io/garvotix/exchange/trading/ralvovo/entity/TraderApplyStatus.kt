/*
 * Carries a trader application's status and contact details as a Parcelable, with two checks based
 * on the status string. writeToParcel and the nested Creator must agree on one fixed order of the
 * four strings. CREATOR exposes that Creator under the static field name Android looks up.
 */
package io.garvotix.exchange.trading.ralvovo.entity

import android.os.Parcel
import android.os.Parcelable

data class TraderApplyStatus(
    val status: String,
    val email: String,
    val telegram: String,
    val reason: String
) : Parcelable {

    fun isInit(): Boolean {
        return status == "initiated"
    }

    fun isTrader(): Boolean {
        // Either of two status values counts as an accepted trader, while "initiated" is caught
        // only by isInit.
        return status == "approved" || status == "active"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(email)
        parcel.writeString(telegram)
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TraderApplyStatus> {
        override fun createFromParcel(parcel: Parcel): TraderApplyStatus {
            return TraderApplyStatus(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TraderApplyStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TraderApplyStatus> = Creator()
    }
}
