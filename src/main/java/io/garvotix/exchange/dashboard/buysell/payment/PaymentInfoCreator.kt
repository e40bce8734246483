package io.garvotix.exchange.dashboard.buysell.payment

import android.os.Parcel
import android.os.Parcelable

class PaymentInfoCreator : Parcelable.Creator<BuyPaymentMethodActivity.SelectPaymentContracts.PaymentInfo> {
    override fun createFromParcel(parcel: Parcel): BuyPaymentMethodActivity.SelectPaymentContracts.PaymentInfo {
        // The Parcel constructor reads the fields in the order writeToParcel writes them.
        return BuyPaymentMethodActivity.SelectPaymentContracts.PaymentInfo(parcel)
    }

    override fun newArray(size: Int): Array<BuyPaymentMethodActivity.SelectPaymentContracts.PaymentInfo?> {
        return arrayOfNulls(size)
    }
}
