/*
 * Parcelable event carrying a trader id and a follow status; CancelFollowBottomDialog posts it on
 * EventBus with status 0 after a successful cancel.
 */
package io.garvotix.exchange.trading.ralvovo.helper

import android.os.Parcel
import android.os.Parcelable

import app.ralvovo.TradeChangeEventCreator

data class TradeChangeEvent(
    val tradeId: String,
    val followStatus: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradeChangeEvent> = TradeChangeEventCreator()
    }

    /**
     * Written as a String, then an Int, so the creator must read them back in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tradeId)
        parcel.writeInt(followStatus)
    }

    override fun describeContents(): Int {
        return 0
    }
}
