/*
 * Carries a checkout order's assets, amounts, quote, card and fee details between Android
 * components as a Parcelable. writeToParcel writes the fields in declaration order and
 * Creator.createFromParcel reads them back in the same order, so both must change together.
 */
package io.garvotix.exchange.home.ui.checkout.entity

import android.os.Parcel
import android.os.Parcelable

data class CheckoutOrderParams (
        var receiveAsset: String = "",
        var receiveAssetLogo: String = "",
        var receiveAmount: String = "",
        var payAsset: String = "",
        var payAmount: String = "",
        var quoteId: String = "",
        var srcId: String = "",
        var last4: String = "",
        var scheme: String = "",
        var fee: String = "",
        var price: String = "",
        var isSource: Boolean? = null,
        var createTime: Long = 0,
): Parcelable {

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(receiveAsset)
        out.writeString(receiveAssetLogo)
        out.writeString(receiveAmount)
        out.writeString(payAsset)
        out.writeString(payAmount)
        out.writeString(quoteId)
        out.writeString(srcId)
        out.writeString(last4)
        out.writeString(scheme)
        out.writeString(fee)
        out.writeString(price)
        // Nullable boolean: a presence flag, followed by the value when present
        val source = isSource
        if (source == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (source) 1 else 0)
        }
        out.writeLong(createTime)
    }

    class Creator: Parcelable.Creator<CheckoutOrderParams> {
        /**
         * Each readString is forced non-null with !!; writeToParcel only writes non-null String
         * fields, so this holds for parcels it produced.
         */
        override fun createFromParcel(parcel: Parcel): CheckoutOrderParams {
            // Arguments are positional in constructor order. For isSource a presence int is read
            // first and a value int only when it is nonzero: 1 then 0 gives false, a lone 0 gives
            // null.
            return CheckoutOrderParams(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readLong()
            )
        }

        /**
         * Slots in the returned array start as null.
         */
        override fun newArray(size: Int): Array<CheckoutOrderParams?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutOrderParams> = Creator()
    }
}
