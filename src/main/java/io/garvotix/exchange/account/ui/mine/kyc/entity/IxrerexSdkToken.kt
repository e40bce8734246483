/*
 * Groups an Account, an Sdk, a Web and a WorkflowExecution object with a timestamp string into one
 * Parcelable. Each nested object is written by calling its own writeToParcel rather than
 * writeParcelable. createFromParcel therefore calls each matching CREATOR directly at the same
 * position. The order is account, sdk, timestamp, web, workflowExecution.
 */
package io.garvotix.exchange.account.ui.mine.kyc.entity

import android.os.Parcel
import android.os.Parcelable

data class IxrerexSdkToken(
    val account: Account,
    val sdk: Sdk,
    val timestamp: String,
    val web: Web,
    val workflowExecution: WorkflowExecution
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IxrerexSdkToken> = Creator()
    }

    class Creator : Parcelable.Creator<IxrerexSdkToken> {
        override fun createFromParcel(parcel: Parcel): IxrerexSdkToken {
            // Each CREATOR must consume exactly what its writeToParcel produced. If any nested
            // type reads more or less, the timestamp and every later field are read from the wrong
            // place.
            return IxrerexSdkToken(
                Account.CREATOR.createFromParcel(parcel),
                Sdk.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                Web.CREATOR.createFromParcel(parcel),
                WorkflowExecution.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<IxrerexSdkToken?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        account.writeToParcel(out, flags)
        sdk.writeToParcel(out, flags)
        writeString(timestamp)
        web.writeToParcel(out, flags)
        workflowExecution.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
