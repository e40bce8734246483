/*
 * Carries four strings as a Parcelable: jAccount, redirectUrl, sdkToken and transactionReference.
 * They are all plain strings, so only their order ties writeToParcel to createFromParcel.
 * Reordering one side without the other would swap values silently rather than throw.
 */
package io.garvotix.exchange.account.ui.mine.kyc.entity

import android.os.Parcel
import android.os.Parcelable

data class IxrerexSignature(
    val jAccount: String,
    val redirectUrl: String,
    val sdkToken: String,
    val transactionReference: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IxrerexSignature> = Creator()
    }

    class Creator : Parcelable.Creator<IxrerexSignature> {
        override fun createFromParcel(parcel: Parcel): IxrerexSignature {
            // The constructor takes its arguments positionally. This read order must stay
            // jAccount, redirectUrl, sdkToken, transactionReference to match writeToParcel.
            return IxrerexSignature(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<IxrerexSignature?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(jAccount)
        writeString(redirectUrl)
        writeString(sdkToken)
        writeString(transactionReference)
    }

    override fun describeContents(): Int {
        return 0
    }
}
