/*
 * Rebuilds BuyPaymentMethodActivity.InputData from a Parcel by reading the PaymentInfo first and
 * then the CheckoutRestrictedInfo as a Serializable.
 */
package io.garvotix.exchange.dashboard.buysell.payment

import android.os.Parcel
import android.os.Parcelable

import io.garvotix.exchange.home.ui.checkout.entity.CheckoutRestrictedInfo

class InputDataCreator : Parcelable.Creator<BuyPaymentMethodActivity.InputData> {
    override fun createFromParcel(parcel: Parcel): BuyPaymentMethodActivity.InputData {
        // This read order must match the order in which the fields were written, or the parcel is
        // misread.
        return BuyPaymentMethodActivity.InputData(
            BuyPaymentMethodActivity.SelectPaymentContracts.PaymentInfo.CREATOR.createFromParcel(parcel),
            parcel.readSerializable() as CheckoutRestrictedInfo,
        )
    }

    override fun newArray(size: Int): Array<BuyPaymentMethodActivity.InputData?> {
        return arrayOfNulls(size)
    }
}
