/*
 * Carries one earn product between Android components by flattening its fields into a Parcel and
 * rebuilding them in the same fixed order. writeToParcel writes scalars directly, hands nested
 * values to their own writers and puts each list's element count before it;
 * Creator.createFromParcel reads that stream back field by field. Adding, removing or reordering a
 * field means changing both sides together, or every later read lands on the wrong data.
 */
package io.garvotix.exchange.dashboard.earn.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The var fields at the end can change after construction, so a parcel holds whatever values they
 * have when it is written.
 */
data class EarnProduct(
    val apy: Double,
    val asset: Asset,
    val baseAsset: List<BaseAsset>,
    val distributionFrequency: String,
    val features: Features,
    val inception: String,
    val instantUnbondingFee: String,
    val interestType: String,
    val logoUrl: String,
    val minDeposit: Double,
    val minWithdraw: Double,
    val priceInUSDT: Double,
    val productName: String,
    val productType: String,
    val rankScore: String,
    val rewardAssets: List<RewardAssets>,
    val unboundingDays: String,
    var productTypeList: MutableList<ProductTypeEntity>,
    var availableAmount: Double,
    var vol24hInUSDT: String,
    var priceInUSD: Double,
    var checkout: Boolean,
    var oneClickConversion: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EarnProduct> = Creator()
    }

    class Creator : Parcelable.Creator<EarnProduct> {
        /**
         * The arguments are read in constructor order, which matches the write order in
         * writeToParcel. Each readString() is followed by !!, so a null string in the parcel
         * throws NullPointerException instead of producing a null field.
         */
        override fun createFromParcel(parcel: Parcel) = EarnProduct(
            parcel.readDouble(),
            Asset(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!),
            // Lists are stored as a size followed by each element's own parcel data
            parcel.readInt().let { size ->
                ArrayList<BaseAsset>(size).also { list ->
                    repeat(size) { list.add(BaseAsset(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)) }
                }
            },
            parcel.readString()!!,
            Features.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt().let { size ->
                ArrayList<RewardAssets>(size).also { list ->
                    repeat(size) { list.add(RewardAssets.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readString()!!,
            parcel.readInt().let { size ->
                ArrayList<ProductTypeEntity>(size).also { list ->
                    repeat(size) { list.add(ProductTypeEntity.CREATOR.createFromParcel(parcel)) }
                }
            },
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        /**
         * Every slot starts as null; callers fill the slots with objects built by
         * createFromParcel.
         */
        override fun newArray(size: Int): Array<EarnProduct?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(apy)
        asset.writeToParcel(parcel, flags)
        // The count comes first so the reader knows how many elements to read and can size the
        // list up front; an empty list writes only 0.
        parcel.writeInt(baseAsset.size)
        for (item in baseAsset) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(distributionFrequency)
        features.writeToParcel(parcel, flags)
        parcel.writeString(inception)
        parcel.writeString(instantUnbondingFee)
        parcel.writeString(interestType)
        parcel.writeString(logoUrl)
        parcel.writeDouble(minDeposit)
        parcel.writeDouble(minWithdraw)
        parcel.writeDouble(priceInUSDT)
        parcel.writeString(productName)
        parcel.writeString(productType)
        parcel.writeString(rankScore)
        parcel.writeInt(rewardAssets.size)
        for (item in rewardAssets) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(unboundingDays)
        parcel.writeInt(productTypeList.size)
        for (item in productTypeList) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeDouble(availableAmount)
        parcel.writeString(vol24hInUSDT)
        parcel.writeDouble(priceInUSD)
        // Booleans travel as 1 or 0, and the reader treats any nonzero int as true, so true
        // becomes 1 and reads back as true.
        parcel.writeInt(if (checkout) 1 else 0)
        parcel.writeInt(if (oneClickConversion) 1 else 0)
    }

    /**
     * 0 means the flattened data contains no special objects such as file descriptors.
     */
    override fun describeContents() = 0
}
