/*
 * Rebuilds a BalanceListFragment.Companion.InData from a Parcel. It reads a count-prefixed list of
 * CashBalance entries, then a required string, an optional string and an int flag, in that fixed
 * order.
 */
package io.garvotix.exchange.dashboard.buysell.balance

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.dashboard.entity.CashBalance
import java.util.ArrayList

internal class BalanceInDataCreator:Parcelable.Creator<BalanceListFragment.Companion.InData> {
    override fun createFromParcel(parcel: Parcel): BalanceListFragment.Companion.InData {
        val lastIndex = parcel.readInt()
        val list = ArrayList<CashBalance>(lastIndex)
        var i = 0
        // Each pass consumes one CashBalance from the parcel; a count of zero leaves the list
        // empty.
        while (i != lastIndex) {
            list.add(CashBalance.CREATOR.createFromParcel(parcel))
            i++
        }
        // A null first string throws through !!, and any nonzero int becomes true.
        return BalanceListFragment.Companion.InData(list,parcel.readString()!!,parcel.readString(),parcel.readInt() != 0)
    }

    override fun newArray(size: Int): Array<BalanceListFragment.Companion.InData?> = arrayOfNulls<BalanceListFragment.Companion.InData>(size)
}
