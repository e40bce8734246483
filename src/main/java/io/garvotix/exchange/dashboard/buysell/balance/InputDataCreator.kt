/*
 * Rebuilds a SelectedSellAssetContracts.InputData from a Parcel. It reads an optional string, a
 * count-prefixed list of CashBalance entries, a double and an optional string, in the order the
 * writer must use.
 */
package io.garvotix.exchange.dashboard.buysell.balance

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.dashboard.entity.CashBalance
import java.util.ArrayList

class InputDataCreator:Parcelable.Creator<SelectedSellAssetContracts.InputData> {
    override fun createFromParcel(parcel: Parcel): SelectedSellAssetContracts.InputData {
        val firstText = parcel.readString()
        val lastIndex = parcel.readInt()
        val list = ArrayList<CashBalance>(lastIndex)
        var i = 0
        // Each pass consumes one CashBalance; a count of zero leaves the list empty and moves
        // straight to the double.
        while (i != lastIndex) {
            list.add(CashBalance.CREATOR.createFromParcel(parcel))
            i++
        }
        return SelectedSellAssetContracts.InputData(firstText,list,parcel.readDouble(),parcel.readString())
    }

    override fun newArray(size: Int): Array<SelectedSellAssetContracts.InputData?> = arrayOfNulls<SelectedSellAssetContracts.InputData>(size)
}
