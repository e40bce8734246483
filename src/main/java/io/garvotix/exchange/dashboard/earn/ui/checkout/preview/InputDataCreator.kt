/*
 * Rebuilds EarnAvailableAssetsFragment.InputData from a Parcel by reading, in order, a count, that
 * many CashBalance entries, a currency string and a payment info, so whatever writes it must use
 * the same order.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.dashboard.entity.CashBalance

class InputDataCreator : Parcelable.Creator<EarnAvailableAssetsFragment.InputData?> {
    override fun createFromParcel(parcel: Parcel): EarnAvailableAssetsFragment.InputData {
        val bCount = parcel.readInt()
        val balanceList = ArrayList<CashBalance>(bCount)
        var i = 0
        while (i != bCount) {
            balanceList.add(CashBalance.CREATOR.createFromParcel(parcel))
            i++
        }
        // A null string becomes an empty one, so InputData never gets a null currency.
        val hmCurrency = parcel.readString().orEmpty()
        val selectedPaymentInfo = EarnPaymentMethodActivity.SelectPaymentContracts.PaymentInfo.CREATOR.createFromParcel(parcel)
        return EarnAvailableAssetsFragment.InputData(balanceList, hmCurrency, selectedPaymentInfo)
    }

    override fun newArray(size: Int): Array<EarnAvailableAssetsFragment.InputData?> {
        return arrayOfNulls(size)
    }
}
