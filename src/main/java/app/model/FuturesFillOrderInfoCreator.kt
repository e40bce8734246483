/*
 * Rebuilds futures fill orders from a parcel for the Android Parcelable machinery, which calls
 * createFromParcel for each object and newArray for typed arrays.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import io.garvotix.exchange.trading.ui.order.bean.FuturesFillOrderInfo

/**
 * Reads a [FuturesFillOrderInfo] back in the order its writeToParcel wrote it.
 */
class FuturesFillOrderInfoCreator : Parcelable.Creator<FuturesFillOrderInfo> {
    override fun createFromParcel(source: Parcel): FuturesFillOrderInfo {
        // Each read takes the next value, so this order must match the writer exactly. A !! read
        // throws if a required string comes back null. The single int becomes a boolean, where
        // nonzero means true.
        return FuturesFillOrderInfo(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString()!!,
            source.readLong(),
            source.readLong(),
            source.readString()!!,
            source.readInt() != 0,
            source.readString()
        )
    }

    override fun newArray(size: Int): Array<FuturesFillOrderInfo?> = arrayOfNulls(size)
}
