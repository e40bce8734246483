package io.garvotix.exchange.dashboard.buysell.payment

import android.os.Parcel
import android.os.Parcelable

import io.garvotix.exchange.dashboard.entity.GooglePayInfo
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutBankCardInfo

class PaymentInfoCreator : Parcelable.Creator<BuyPaymentMethodActivity.SelectPaymentContracts.PaymentInfo> {
    override fun createFromParcel(parcel: Parcel): BuyPaymentMethodActivity.SelectPaymentContracts.PaymentInfo {
        return BuyPaymentMethodActivity.SelectPaymentContracts.PaymentInfo(
            bankCardInfo = parcel.readSerializable() as CheckoutBankCardInfo,
            googlePay = parcel.readSerializable() as GooglePayInfo,
            waitAddInfo = parcel.readInt() != 0,
            techInfos = if (parcel.readInt() != 0) {
                buildList {
                    repeat(parcel.readInt()) {
                        add(parcel.readSerializable())
                    }
                }
            } else {
                null
            }
        )
    }

    override fun newArray(size: Int): Array<BuyPaymentMethodActivity.SelectPaymentContracts.PaymentInfo?> {
        return arrayOfNulls(size)
    }
}
