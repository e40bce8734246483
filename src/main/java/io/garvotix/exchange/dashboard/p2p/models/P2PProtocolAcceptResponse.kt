/*
 * Wraps the single Boolean acceptTerm in a Parcelable whose parcel form is one Int.
 */
package io.garvotix.exchange.dashboard.p2p.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import creators.P2PProtocolAcceptResponseCreator

@Keep
data class P2PProtocolAcceptResponse(
    val acceptTerm: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<P2PProtocolAcceptResponse> = P2PProtocolAcceptResponseCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no plain boolean write here, so true becomes 1 and false 0.
        dest.writeInt(if (acceptTerm) 1 else 0)
    }
}
