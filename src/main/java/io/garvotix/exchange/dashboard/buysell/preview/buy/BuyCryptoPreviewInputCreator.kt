/*
 * Rebuilds a BuyCryptoPreviewInput from a Parcel by reading its five fields in a fixed order:
 * payment info, crypto asset, two strings, and a serializable restricted info.
 */
package io.garvotix.exchange.dashboard.buysell.preview.buy

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.dashboard.buysell.payment.BuyPaymentMethodActivity
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutRestrictedInfo

class BuyCryptoPreviewInputCreator : Parcelable.Creator<BuyCryptoPreviewActivity.BuyCryptoPreviewInput> {
    /**
     * The read order must match the order the fields were written, because Parcel values carry no
     * names.
     */
    override fun createFromParcel(parcel: Parcel): BuyCryptoPreviewActivity.BuyCryptoPreviewInput {
        return BuyCryptoPreviewActivity.BuyCryptoPreviewInput(
            BuyPaymentMethodActivity.SelectPaymentContracts.PaymentInfo.CREATOR.createFromParcel(parcel),
            CryptoAsset.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as CheckoutRestrictedInfo?
        )
    }

    override fun newArray(size: Int): Array<BuyCryptoPreviewActivity.BuyCryptoPreviewInput?> {
        return arrayOfNulls(size)
    }
}
