/*
 * Carries a card instrument id and a message across Android components by hand-written Parcelable
 * code.
 */
package io.garvotix.exchange.home.ui.checkout.entity

import android.os.Parcel
import android.os.Parcelable

data class CheckoutDisableCardEntity(
    val instrumentId: String,
    val msg: String
) : Parcelable {

    /**
     * Write order is instrumentId, then msg, and createFromParcel must read in that same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(instrumentId)
        out.writeString(msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckoutDisableCardEntity> {
        /**
         * The non-null assertions throw if either string was written as null.
         */
        override fun createFromParcel(parcel: Parcel): CheckoutDisableCardEntity {
            return CheckoutDisableCardEntity(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CheckoutDisableCardEntity?> {
            return arrayOfNulls(size)
        }
    }
}
