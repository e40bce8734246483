/*
 * Rebuilds P2PAdvParams from a Parcel by reading fiat, crypto, an optional payment method and two
 * strings in a fixed sequence.
 */
package io.garvotix.exchange.dashboard.p2p

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.dashboard.p2p.entity.CryptoListEntity
import io.garvotix.exchange.dashboard.p2p.entity.FiatListEntity
import io.garvotix.exchange.dashboard.p2p.entity.PaymethodInfoList

class P2PAdvParamsCreator : Parcelable.Creator<P2PAdvParams> {
    override fun createFromParcel(parcel: Parcel): P2PAdvParams {
        // A Parcel has no keys, so these reads must follow the exact order in which the values
        // were written; the int flag is read before the optional payment list.
        return P2PAdvParams(
            FiatListEntity.CREATOR.createFromParcel(parcel),
            CryptoListEntity.CREATOR.createFromParcel(parcel),
            // A zero flag marks a missing payment method
            if (parcel.readInt() == 0) null else PaymethodInfoList.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
        )
    }

    override fun newArray(size: Int): Array<P2PAdvParams?> {
        return arrayOfNulls(size)
    }
}
