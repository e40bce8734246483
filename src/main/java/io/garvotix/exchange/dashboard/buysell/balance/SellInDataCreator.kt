/*
 * Rebuilds a SellBalanceListFragment.InData from a Parcel. It reads a count-prefixed list of
 * CashBalance entries, then a double and an optional string, in the order the writer must use.
 */
package io.garvotix.exchange.dashboard.buysell.balance

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.dashboard.entity.CashBalance
import java.util.ArrayList

class SellInDataCreator:Parcelable.Creator<SellBalanceListFragment.InData> {
    override fun createFromParcel(parcel: Parcel): SellBalanceListFragment.InData {
        val lastIndex = parcel.readInt()
        val list = ArrayList<CashBalance>(lastIndex)
        var i = 0
        while (i != lastIndex) {
            list.add(CashBalance.CREATOR.createFromParcel(parcel))
            i++
        }
        // The double and string are read only after every list entry, so they must follow the list
        // in the parcel.
        return SellBalanceListFragment.InData(list,parcel.readDouble(),parcel.readString())
    }

    override fun newArray(size: Int): Array<SellBalanceListFragment.InData?> = arrayOfNulls<SellBalanceListFragment.InData>(size)
}
