/*
 * Rebuilds a TradeChangeEvent from a parcel by reading a string and then an int, so the writer
 * must use that same order.
 */
package app.ralvovo

import android.os.Parcel
import android.os.Parcelable
import io.garvotix.exchange.trading.ralvovo.helper.TradeChangeEvent

class TradeChangeEventCreator : Parcelable.Creator<TradeChangeEvent> {

    override fun createFromParcel(parcel: Parcel): TradeChangeEvent {
        // The !! throws if the parcel holds a null string.
        return TradeChangeEvent(parcel.readString()!!, parcel.readInt())
    }

    override fun newArray(size: Int): Array<TradeChangeEvent?> {
        return arrayOfNulls(size)
    }
}
