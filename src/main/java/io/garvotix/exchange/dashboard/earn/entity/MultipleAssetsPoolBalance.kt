/*
 * Describes a pool share balance with base and quote asset amounts, parceled as flat strings. The
 * parcel constructor reads seven strings in a fixed order that writeToParcel must reproduce
 * exactly.
 */
package io.garvotix.exchange.dashboard.earn.entity

import android.os.Parcel
import android.os.Parcelable

data class MultipleAssetsPoolBalance(
    val baseAsset: BaseAssetAmount,
    val conversionRate: String,
    val ownedShares: String,
    val quoteAsset: BaseAssetAmount,
    val symbol: String
) : Parcelable {
    /**
     * Each BaseAssetAmount is rebuilt from two consecutive strings. A null string makes !! throw
     * NullPointerException, so a short or misordered parcel fails here.
     */
    constructor(parcel: Parcel) : this(
        BaseAssetAmount(parcel.readString()!!, parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        BaseAssetAmount(parcel.readString()!!, parcel.readString()!!),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // BaseAssetAmount's writeToParcel must write exactly the two strings the constructor reads
        // back, or every later field shifts.
        baseAsset.writeToParcel(parcel, flags)
        parcel.writeString(conversionRate)
        parcel.writeString(ownedShares)
        quoteAsset.writeToParcel(parcel, flags)
        parcel.writeString(symbol)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework can locate this factory.
     */
    companion object CREATOR : Parcelable.Creator<MultipleAssetsPoolBalance> {
        override fun createFromParcel(parcel: Parcel): MultipleAssetsPoolBalance {
            return MultipleAssetsPoolBalance(parcel)
        }

        override fun newArray(size: Int): Array<MultipleAssetsPoolBalance?> {
            return arrayOfNulls(size)
        }
    }
}
