/*
 * Rebuilds an InputData from a Parcel by reading five values in a fixed order: an optional list of
 * cash balances, an optional crypto asset, a string, a payment info record and a serializable
 * restricted-info value. The read order must match the order the parcel was written in, because
 * any shift misreads every later field.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnPaymentMethodActivity.InputData
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnPaymentMethodActivity.SelectPaymentContracts
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnPaymentMethodActivity.SelectPaymentContracts.PaymentInfo
import io.garvotix.exchange.dashboard.entity.CashBalance
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutRestrictedInfo

class InputDataCreator2 : Parcelable.Creator<InputData> {
    override public fun createFromParcel(parcel: Parcel): InputData {
        val payload: ArrayList<CashBalance>?
        if (parcel.readInt() == 0) {
            payload = null
        } else {
            val payloadSize = parcel.readInt()
            payload = ArrayList(payloadSize)
            var payloadIndex = 0
            while (payloadIndex != payloadSize) {
                payload.add(CashBalance.CREATOR.createFromParcel(parcel))
                payloadIndex++
            }
        }
        // This uses the same presence int as the list: zero gives null and reads no asset data.
        val asset: CryptoAsset?
        if (parcel.readInt() == 0) {
            asset = null
        } else {
            asset = CryptoAsset.CREATOR.createFromParcel(parcel)
        }
        val text: String?
        text = parcel.readString()
        val paymentInfo: PaymentInfo
        // PaymentInfo has no presence int, so it is always read here and is never null.
        paymentInfo = SelectPaymentContracts.PaymentInfo.CREATOR.createFromParcel(parcel)
        // The nullable cast lets a null serializable pass through as null.
        val restrictedInfo = parcel.readSerializable() as CheckoutRestrictedInfo?
        return InputData(payload, asset, text, paymentInfo, restrictedInfo)
    }

    /**
     * Returns an array of the requested size filled with nulls.
     */
    override public fun newArray(size: Int): Array<InputData?> {
        return arrayOfNulls(size)
    }
}
