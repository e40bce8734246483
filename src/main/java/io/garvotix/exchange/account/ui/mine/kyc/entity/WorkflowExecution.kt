/*
 * Parcels a workflow id together with its list of Credential objects, handing each credential's
 * fields to Credential's own writeToParcel and CREATOR so the nested list round-trips inside one
 * parcel.
 */
package io.garvotix.exchange.account.ui.mine.kyc.entity

import android.os.Parcel
import android.os.Parcelable

data class WorkflowExecution(
    val credentials: List<Credential>,
    val id: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Size first, then each credential written in place
        parcel.writeInt(credentials.size)
        for (credential in credentials) {
            credential.writeToParcel(parcel, flags)
        }
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkflowExecution> {
        override fun createFromParcel(parcel: Parcel): WorkflowExecution {
            // The count written first tells the reader how many Credential records to pull back; a
            // size of 2 reads two credentials, then the id.
            val size = parcel.readInt()
            val list = ArrayList<Credential>(size)
            for (i in 0 until size) {
                list.add(Credential.CREATOR.createFromParcel(parcel))
            }
            // The id is read last because it was written after the credentials; reading it earlier
            // would consume credential data.
            return WorkflowExecution(list, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WorkflowExecution?> {
            return arrayOfNulls(size)
        }
    }
}
