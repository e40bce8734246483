/*
 * Groups a list of Balance entries, an equity figure and a FeeRate, and writes them into an
 * Android Parcel. The order is a count-prefixed sequence of balances, then equity, then the fee
 * rate's own bytes. The CREATOR reads them back in that same order.
 */
package io.garvotix.exchange.trading.options.entity

import android.os.Parcel
import android.os.Parcelable

data class OptionsBalance(
        val balances: List<Balance>,
        val equity: Double,
        val fee_rate: FeeRate
) :Parcelable{

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The reader relies on this count to know how many Balance records to decode
                // before the equity double. An empty list writes 0 and reads back as an empty
                // list.
                parcel.writeInt(balances.size)
                for (balance in balances) {
                        balance.writeToParcel(parcel, flags)
                }
                parcel.writeDouble(equity)
                fee_rate.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<OptionsBalance> {
                override fun createFromParcel(parcel: Parcel): OptionsBalance {
                        val listSize = parcel.readInt()
                        val balances = ArrayList<Balance>(listSize)
                        for (i in 0 until listSize) {
                                balances.add(Balance.CREATOR.createFromParcel(parcel))
                        }
                        val equity = parcel.readDouble()
                        val feeRate = FeeRate.CREATOR.createFromParcel(parcel)
                        return OptionsBalance(balances, equity, feeRate)
                }

                override fun newArray(size: Int): Array<OptionsBalance?> {
                        return arrayOfNulls(size)
                }
        }
}
