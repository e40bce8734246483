/*
 * Groups a list of balances with equity and upl figures, carries them through parcels, and sums
 * the list on demand. The list goes first, then equity, then upl, and createFromParcel reads in
 * exactly that order.
 */
package io.garvotix.exchange.balance.entity

import android.os.Parcel
import android.os.Parcelable

data class OptionBalance(
    val balances: List<Balance>,
    val equity: Double,
    val upl: Double
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<OptionBalance> {
        override fun createFromParcel(parcel: Parcel): OptionBalance {
            // The balance list is written as its size followed by each entry
            val count = parcel.readInt()
            // Presized with count; a count of zero gives an empty list and skips the loop.
            val list = ArrayList<Balance>(count)
            for (index in 0 until count) {
                list.add(Balance.CREATOR.createFromParcel(parcel))
            }
            return OptionBalance(
                list,
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<OptionBalance?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(balances.size)
        balances.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeDouble(equity)
        dest.writeDouble(upl)
    }

    val total: Double
        get() {
            // Recomputed on each access; an empty list yields 0.0, and totals of 1.5 and 2.0 give
            // 3.5.
            var totalValue = 0.0
            balances.forEach {
                totalValue += it.total
            }
            return totalValue
        }

    val totalAvailable: Double
        get() {
            // Same summation over each balance's available value, giving 0.0 for an empty list.
            var totalAvailableValue = 0.0
            balances.forEach {
                totalAvailableValue += it.available
            }
            return totalAvailableValue
        }
}
