/*
 * Pairs a buy rate and a sell rate and makes the pair Parcelable by writing the two doubles, buy
 * first and then sell.
 */
package io.garvotix.exchange.trading.options.entity

import android.os.Parcel
import android.os.Parcelable

data class FeeRate (
    val buy: Double,
    val sell: Double
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeDouble(buy)
            writeDouble(sell)
        }
    }

    class Creator: Parcelable.Creator<FeeRate> {
        override fun createFromParcel(source: Parcel): FeeRate {
            // Both reads are Doubles, so reversing this order would still run but would swap buy
            // and sell without any error.
            with (source) {
                return FeeRate(
                    readDouble(),
                    readDouble()
                )
            }
        }

        override fun newArray(size: Int): Array<FeeRate?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeeRate> = Creator()
    }
}
