/*
 * Carries an order's id, external id and creation time through Android parcels, writing the three
 * strings in the same order the nested creator reads them back.
 */
package io.garvotix.exchange.dashboard.p2p.entity

import android.os.Parcel
import android.os.Parcelable

data class P2pCreateOrderEntity(
        val orderId: String?,
        val externalOrderId: String,
        val createTime: String) : Parcelable {

    class Creator : Parcelable.Creator<P2pCreateOrderEntity> {
        override fun createFromParcel(source: Parcel): P2pCreateOrderEntity {
            // Reads in the order writeToParcel writes. Only orderId may come back null, and a null
            // in either other field throws.
            return P2pCreateOrderEntity(source.readString(), source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<P2pCreateOrderEntity?> {
            return arrayOfNulls<P2pCreateOrderEntity>(size)
        }
    }

    companion object {
        /**
         * Makes CREATOR a static Java field, which Android's parcel machinery needs in order to
         * find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<P2pCreateOrderEntity> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(this@P2pCreateOrderEntity.orderId)
            writeString(this@P2pCreateOrderEntity.externalOrderId)
            writeString(this@P2pCreateOrderEntity.createTime)
        }
    }
}
