/*
 * Holds one futures fill record, derives a leveraged profit rate, a display symbol and a
 * sell-position flag from its string fields, and flattens itself into a Parcel. CREATOR rebuilds
 * instances from that Parcel, so it depends on the field order written in writeToParcel.
 */
package io.garvotix.exchange.trading.ui.order.bean

import android.os.Parcel
import android.os.Parcelable

import app.model.FuturesFillOrderInfoCreator

import io.garvotix.exchange.utils.DecimalUtil


data class FuturesFillOrderInfo(
    val asset: String,
    private val currBalance: String,
    val fee: String,
    val filledPx: String,
    val filledQty: String,
    val leverage: String?,
    private val orderId: String,
    val pnl: String,
    val positionId: String?,
    val positionMode: String?,
    val side: String,
    val timestamp: Long,
    private val openTime: Long,
    val avgOpenPrice: String,
    val isNew: Boolean,
    var specialOrderType: String?
) : Parcelable {
    companion object {
        // used to work with Android Parcelable
        @JvmField
        val CREATOR: Parcelable.Creator<FuturesFillOrderInfo> = FuturesFillOrderInfoCreator()
    }

    /**
     * Returns positive infinity when leverage is null or avgOpenPrice or leverage reads as 0.0;
     * otherwise the price move relative to avgOpenPrice times leverage, with the sign set by side.
     * Example: "buy", avgOpenPrice 100, filledPx 90, leverage 5 gives (100-90)/100*5 = 0.5.
     */
    fun getProfitRate(): Double {
        val cal = when {
            leverage == null -> Double.POSITIVE_INFINITY
            DecimalUtil.getSafeDouble(avgOpenPrice) == 0.0 -> Double.POSITIVE_INFINITY
            DecimalUtil.getSafeDouble(leverage) == 0.0 -> Double.POSITIVE_INFINITY
            else -> {
                when (side) {
                    "buy" -> (avgOpenPrice.toDouble() - filledPx.toDouble()) / avgOpenPrice.toDouble() * leverage.toDouble()
                    else -> {
                        (filledPx.toDouble() - avgOpenPrice.toDouble()) / avgOpenPrice.toDouble() * leverage.toDouble()
                    }
                }
            }
        }

        return cal
    }

    /**
     * Replaces every "USDT" in asset, so "BTCUSDT" becomes "BTC-PERP".
     */
    fun getSymbol(): String = asset.replace("USDT", "-PERP")

    fun isSellPosition(): Boolean {
        // Without a position mode the side alone decides; with one, the mode must also start with
        // a lowercase "l".
        if (positionMode.isNullOrEmpty()) {
            return side == "sell"
        } else {
            return side == "sell" && positionMode.startsWith("l")
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes fields in a fixed order that the creator must read back identically; isNew travels as
     * 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(asset)
        out.writeString(currBalance)
        out.writeString(fee)
        out.writeString(filledPx)
        out.writeString(filledQty)
        out.writeString(leverage)
        out.writeString(orderId)
        out.writeString(pnl)
        out.writeString(positionId)
        out.writeString(positionMode)
        out.writeString(side)
        out.writeLong(timestamp)
        out.writeLong(openTime)
        out.writeString(avgOpenPrice)
        out.writeInt(if (isNew) 1 else 0)
        out.writeString(specialOrderType)
    }
}
