/*
 * Rebuilds a PaymentInfo from a Parcel by reading, in this order, a serializable bank card, an
 * optional cash balance, a serializable Google Pay value and an optional flag.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnPaymentMethodActivity.SelectPaymentContracts.PaymentInfo
import io.garvotix.exchange.dashboard.entity.CashBalance
import io.garvotix.exchange.dashboard.entity.GooglePayInfo
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutBankCardInfo

class PaymentInfoCreator : Parcelable.Creator<PaymentInfo> {
    override public fun createFromParcel(parcel: Parcel): PaymentInfo {
        val bankCardInfo: CheckoutBankCardInfo?
        bankCardInfo = parcel.readSerializable() as CheckoutBankCardInfo?
        val cashBalance: CashBalance?
        if (parcel.readInt() == 0) {
            // A zero presence int yields null and consumes no CashBalance data.
            cashBalance = null
        } else {
            cashBalance = CashBalance.CREATOR.createFromParcel(parcel)
        }
        val googlePayInfo: GooglePayInfo?
        googlePayInfo = parcel.readSerializable() as GooglePayInfo?
        val flag: Boolean?
        if (parcel.readInt() == 0) {
            flag = null
        } else {
            // This is reached only when the presence int was nonzero, and the next int is the
            // value, where any nonzero means true. For example, 1 then 0 gives false, while a
            // single 0 gives null.
            flag = parcel.readInt() != 0
        }
        return PaymentInfo(bankCardInfo, cashBalance, googlePayInfo, flag)
    }

    override public fun newArray(size: Int): Array<PaymentInfo?> {
        return arrayOfNulls(size)
    }
}
