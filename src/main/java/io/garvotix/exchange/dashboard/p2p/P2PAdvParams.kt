package io.garvotix.exchange.dashboard.p2p

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.dashboard.p2p.entity.CryptoListEntity
import io.garvotix.exchange.dashboard.p2p.entity.FiatListEntity
import io.garvotix.exchange.dashboard.p2p.entity.PaymethodInfoList

/**
 * The P2P advert filter: the fiat and crypto of the market, the payment method (null for any) and
 * the amount the user wants to buy or to sell (null for any). Parcelled by P2PAdvParamsCreator in
 * this field order.
 */
class P2PAdvParams(
    val fiat: FiatListEntity,
    val crypto: CryptoListEntity,
    val paymethod: PaymethodInfoList? = null,
    val buyAmount: String? = null,
    val sellAmount: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        fiat.writeToParcel(parcel, flags)
        crypto.writeToParcel(parcel, flags)
        if (paymethod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymethod.writeToParcel(parcel, flags)
        }
        parcel.writeString(buyAmount)
        parcel.writeString(sellAmount)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<P2PAdvParams> = P2PAdvParamsCreator()
    }
}
