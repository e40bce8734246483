/*
 * Holds one futures financial history record and flattens it into a Parcel, with CREATOR
 * rebuilding instances from that Parcel.
 */
package io.garvotix.exchange.trading.ui.order.bean

import android.os.Parcel
import android.os.Parcelable

import app.model.FuturesFinancialHistoryInfoCreator

data class FuturesFinancialHistoryInfo(
    val time: Long,
    val recordType: String,
    val amount: String,
    val asset: String,
    val symbol: String?,
    val msgOffset: Long,
    private val assetName: String,
    private val seqNum: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FuturesFinancialHistoryInfo> = FuturesFinancialHistoryInfoCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * Order here must match the creator's read order; symbol may be null and is written as a
     * nullable string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(time)
        out.writeString(recordType)
        out.writeString(amount)
        out.writeString(asset)
        out.writeString(symbol)
        out.writeLong(msgOffset)
        out.writeString(assetName)
        out.writeInt(seqNum)
    }
}
