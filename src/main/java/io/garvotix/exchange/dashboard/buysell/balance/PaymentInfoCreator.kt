package io.garvotix.exchange.dashboard.buysell.balance

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.dashboard.entity.CashBalance

class PaymentInfoCreator:Parcelable.Creator<SelectedSellAssetContracts.PaymentInfo> {
    override fun createFromParcel(parcel: Parcel): SelectedSellAssetContracts.PaymentInfo {
        // An int of 0 marks a null balance. Any other value means a CashBalance follows.
        val balance = if (parcel.readInt() == 0) null else CashBalance.CREATOR.createFromParcel(parcel)
        // The flag is read before the string, so the writer must put the flag first.
        val flag = parcel.readInt() != 0
        return SelectedSellAssetContracts.PaymentInfo(balance,flag,parcel.readString() ?: "0")
    }

    override fun newArray(size: Int): Array<SelectedSellAssetContracts.PaymentInfo?> = arrayOfNulls<SelectedSellAssetContracts.PaymentInfo>(size)
}
