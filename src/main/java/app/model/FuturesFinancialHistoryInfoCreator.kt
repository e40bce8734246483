/*
 * Rebuilds futures financial history entries from a parcel for the Android Parcelable machinery.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

import io.garvotix.exchange.trading.ui.order.bean.FuturesFinancialHistoryInfo

/**
 * Reads a [FuturesFinancialHistoryInfo] back in the order its writeToParcel wrote it.
 */
class FuturesFinancialHistoryInfoCreator : Parcelable.Creator<FuturesFinancialHistoryInfo> {
    override fun createFromParcel(source: Parcel): FuturesFinancialHistoryInfo {
        // Eight values are read in writer order: a long, three required strings, a nullable
        // string, a long, a required string and an int. A null required string throws at !!.
        return FuturesFinancialHistoryInfo(
            source.readLong(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readLong(),
            source.readString()!!,
            source.readInt()
        )
    }

    override fun newArray(size: Int): Array<FuturesFinancialHistoryInfo?> = arrayOfNulls(size)
}
