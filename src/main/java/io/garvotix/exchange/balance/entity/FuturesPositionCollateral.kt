/*
 * Holds one collateral entry as four strings (asset, balance, discount factor, reference price)
 * and carries it across Android parcels. writeToParcel writes the strings in constructor order and
 * createFromParcel reads them back in that same order, so the two must change together.
 */
package io.garvotix.exchange.balance.entity

import android.os.Parcel
import android.os.Parcelable

data class FuturesPositionCollateral(
    val asset: String,
    val balance: String,
    val discountFactor: String,
    val referencePrice: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<FuturesPositionCollateral> {
        override fun createFromParcel(parcel: Parcel): FuturesPositionCollateral {
            // Each read is forced non-null with !!, so a null string in the parcel throws instead
            // of building an object.
            return FuturesPositionCollateral(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FuturesPositionCollateral?> {
            // The array starts with every slot null.
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(asset)
        dest.writeString(balance)
        dest.writeString(discountFactor)
        dest.writeString(referencePrice)
    }
}
