/*
 * Flattens a fiat entry, including its nested payment-method list, into an Android Parcel and
 * rebuilds it. writeToParcel writes the scalar fields, then the list as a count plus each
 * element's own fields, then feeRate. createFromParcel must read in exactly that order and hands
 * each element to PaymethodInfoList.CREATOR.
 */
package io.garvotix.exchange.dashboard.p2p.entity

import android.os.Parcel
import android.os.Parcelable

data class FiatListEntity(
    val fiatCode: String,
    val fiatIcon: String?,
    val orderMaxLimit: String,
    val orderMinLimit: String,
    val fiatPrecision: Int,
    val fiatSymbol: String,
    val paymethodInfoList: List<PaymethodInfoList>,
    val feeRate: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(fiatCode)
        out.writeString(fiatIcon)
        out.writeString(orderMaxLimit)
        out.writeString(orderMinLimit)
        out.writeInt(fiatPrecision)
        out.writeString(fiatSymbol)
        // Element count, then each element without a null marker
        out.writeInt(paymethodInfoList.size)
        for (item in paymethodInfoList) {
            // Elements are written inline, so reading them back depends on
            // PaymethodInfoList.CREATOR consuming exactly what its writeToParcel writes.
            item.writeToParcel(out, flags)
        }
        out.writeString(feeRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FiatListEntity> {
        override fun createFromParcel(parcel: Parcel): FiatListEntity {
            val fiatCode = parcel.readString()
            val fiatIcon = parcel.readString()
            val orderMaxLimit = parcel.readString()
            val orderMinLimit = parcel.readString()
            val fiatPrecision = parcel.readInt()
            val fiatSymbol = parcel.readString()
            val count = parcel.readInt()
            // A negative count makes this constructor throw; a count of 0 skips the loop and
            // yields an empty list.
            val list = ArrayList<PaymethodInfoList>(count)
            var index = 0
            // For a count of 2, this reads two elements and stops at index 2.
            while (index != count) {
                list.add(PaymethodInfoList.CREATOR.createFromParcel(parcel))
                index++
            }
            // feeRate is read only after every element, because it was written after them.
            val feeRate = parcel.readString()
            // The !! on the required strings throws if the parcel held null there; only fiatIcon
            // may be null.
            return FiatListEntity(
                fiatCode!!,
                fiatIcon,
                orderMaxLimit!!,
                orderMinLimit!!,
                fiatPrecision,
                fiatSymbol!!,
                list,
                feeRate!!
            )
        }

        override fun newArray(size: Int): Array<FiatListEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FiatListEntity> = Creator()
    }
}
