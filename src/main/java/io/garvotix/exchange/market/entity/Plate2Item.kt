/*
 * Holds one zone's rise and fall counts, index figures, a nullable contribution currency and its
 * ZoneAsset list, and moves them through an Android Parcel. writeToParcel writes the fields in a
 * fixed order, then the list size and each asset inline. The Parcel constructor reads them back in
 * exactly that order, so the two must change together. CREATOR passes parcels to that constructor.
 */
package io.garvotix.exchange.market.entity

import android.os.Parcel
import android.os.Parcelable

data class Plate2Item(
    val assetZoneDescription: String,
    val assetZoneName: String,
    var increaseCount: Int,
    var fallCount: Int,

    var currentSectorIndex: Double = 0.0,

    /**
     * 涨跌幅
     */
    var currentSectorIndexQuoteChange: Double = 0.0,

    /**
     * 货币的涨跌幅
     */
    var contributionCurrencyQuoteChange: Double = 0.0,
    var contributionCurrency: String?,
    val zoneAssetList: ArrayList<ZoneAsset>
) : Parcelable {
    /**
     * The two names are unwrapped with !!, but contributionCurrency is read as is because it may
     * be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        arrayListOf<ZoneAsset>().apply {
            // Items are written without a class name, so they are read back through the creator directly.
            repeat(parcel.readInt()) {
                add(ZoneAsset.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(assetZoneDescription)
        parcel.writeString(assetZoneName)
        parcel.writeInt(increaseCount)
        parcel.writeInt(fallCount)
        parcel.writeDouble(currentSectorIndex)
        parcel.writeDouble(currentSectorIndexQuoteChange)
        parcel.writeDouble(contributionCurrencyQuoteChange)
        parcel.writeString(contributionCurrency)
        // The count tells the reader how many assets follow; an empty list writes 0 and reads back
        // empty.
        parcel.writeInt(zoneAssetList.size)
        zoneAssetList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static field named CREATOR, which this companion
     * supplies.
     */
    companion object CREATOR : Parcelable.Creator<Plate2Item> {
        override fun createFromParcel(parcel: Parcel): Plate2Item {
            return Plate2Item(parcel)
        }

        override fun newArray(size: Int): Array<Plate2Item?> {
            return arrayOfNulls(size)
        }
    }
}
