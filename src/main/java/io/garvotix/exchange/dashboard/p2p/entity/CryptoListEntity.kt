/*
 * Flattens a crypto entry's fields into an Android Parcel and rebuilds it from one. writeToParcel
 * writes the seven values in declaration order, and Creator.createFromParcel reads them back in
 * that same order, so the two must change together.
 */
package io.garvotix.exchange.dashboard.p2p.entity

import android.os.Parcel
import android.os.Parcelable

data class CryptoListEntity(
    val cryptoCode: String,
    val cryptoIcon: String?,
    val orderMaxLimit: String,
    val orderMinLimit: String,
    val cryptoPrecision: Int,
    val cryptoFeeRate: String?,
    val feeRate: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cryptoCode)
        out.writeString(cryptoIcon)
        out.writeString(orderMaxLimit)
        out.writeString(orderMinLimit)
        out.writeInt(cryptoPrecision)
        out.writeString(cryptoFeeRate)
        out.writeString(feeRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CryptoListEntity> {
        override fun createFromParcel(parcel: Parcel): CryptoListEntity {
            // The !! reads throw if those positions hold null; only the icon and crypto fee rate
            // may come back null.
            return CryptoListEntity(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CryptoListEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CryptoListEntity> = Creator()
    }
}
