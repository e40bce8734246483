/*
 * Holds a nested Parts object and two strings, and packs them into one Parcel. Parts is written
 * inline by calling its own writeToParcel, so createFromParcel must run Parts.CREATOR first. The
 * token and workflowExecution strings are then read in the same order they were written.
 */
package io.garvotix.exchange.account.ui.mine.kyc.entity

import android.os.Parcel
import android.os.Parcelable

data class Api(
    val parts: Parts,
    val token: String,
    val workflowExecution: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Api> = Creator()
    }

    class Creator : Parcelable.Creator<Api> {
        override fun createFromParcel(parcel: Parcel): Api {
            // Parts must come first here because it comes first in writeToParcel. Reading a string
            // first would take one of the Parts strings instead.
            return Api(
                Parts.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Api?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        parts.writeToParcel(out, flags)
        writeString(token)
        writeString(workflowExecution)
    }

    override fun describeContents(): Int {
        return 0
    }
}
