/*
 * Holds the take-profit and stop-loss settings of an order being entered, carries them between
 * Android components as a Parcelable, and keeps the chosen TP and SL trigger price types (mark or
 * last) in MMKV. When a config is built without those two types, they are read from storage, and
 * reset() reads them again. A type chosen in the UI therefore persists only after saveTpPriceType
 * or saveSlPriceType is called.
 */
package io.garvotix.exchange.trading.ui.entity

import android.os.Parcel
import android.os.Parcelable
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.trading.entitytype.TradingOrderType

data class OrderTPSLConfig(
    var enableTPSL: Boolean = false,
    var isLong: Boolean = true,
    var tradeOrderType: TradingOrderType = TradingOrderType.MARKET,
    var limitOrderPrice: String = "",
    var amount: Double = 0.0,
    var tpPrice: String = "",
    var tpPriceMode: StopPriceType = StopPriceType.MARKET_STOP_PRICE,
    var tpPriceType: ConditionalOrderStopPriceType = getTpPriceTypeStorage(),
    var slPrice: String = "",
    var slPriceType: ConditionalOrderStopPriceType = getSlPriceTypeStorage(),
    var tpLimitPrice: String = "",
    var slLimitPrice: String = "",
) : Parcelable {
    companion object {
        const val TP_PRICE_TYPE_KEY = "tpPriceTypeKey"
        const val SL_PRICE_TYPE_KEY = "slPriceTypeKey"

        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderTPSLConfig> {
            override fun createFromParcel(parcel: Parcel): OrderTPSLConfig {
                return OrderTPSLConfig(
                    enableTPSL = (parcel.readInt() != 0),
                    isLong = (parcel.readInt() != 0),
                    tradeOrderType = TradingOrderType.valueOf(parcel.readString()!!),
                    limitOrderPrice = parcel.readString()!!,
                    amount = parcel.readDouble(),
                    tpPrice = parcel.readString()!!,
                    tpPriceMode = StopPriceType.valueOf(parcel.readString()!!),
                    tpPriceType = ConditionalOrderStopPriceType.valueOf(parcel.readString()!!),
                    slPrice = parcel.readString()!!,
                    slPriceType = ConditionalOrderStopPriceType.valueOf(parcel.readString()!!),
                    tpLimitPrice = parcel.readString()!!,
                    slLimitPrice = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<OrderTPSLConfig?> {
                return arrayOfNulls(size)
            }
        }

        // Stored type is last price only if saved as such; mark price otherwise
        fun getTpPriceTypeStorage(): ConditionalOrderStopPriceType {
            // When the key has never been written, decodeInt returns MARK_PRICE.index, so a first
            // run yields mark price.
            val index = MMKV.defaultMMKV().decodeInt(
                TP_PRICE_TYPE_KEY, ConditionalOrderStopPriceType.MARK_PRICE.index
            )
            return if (index == ConditionalOrderStopPriceType.LAST_PRICE.index) {
                ConditionalOrderStopPriceType.LAST_PRICE
            } else {
                ConditionalOrderStopPriceType.MARK_PRICE
            }
        }

        /**
         * Follows the same rule as the TP lookup but uses its own key, so the SL choice is
         * remembered apart from the TP choice.
         */
        fun getSlPriceTypeStorage(): ConditionalOrderStopPriceType {
            val index = MMKV.defaultMMKV().decodeInt(
                SL_PRICE_TYPE_KEY, ConditionalOrderStopPriceType.MARK_PRICE.index
            )
            return if (index == ConditionalOrderStopPriceType.LAST_PRICE.index) {
                ConditionalOrderStopPriceType.LAST_PRICE
            } else {
                ConditionalOrderStopPriceType.MARK_PRICE
            }
        }
    }

    override fun describeContents(): Int {
        // Zero declares that the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans go out as 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (enableTPSL) 1 else 0)
        out.writeInt(if (isLong) 1 else 0)
        out.writeString(tradeOrderType.name)
        out.writeString(limitOrderPrice)
        out.writeDouble(amount)
        out.writeString(tpPrice)
        out.writeString(tpPriceMode.name)
        out.writeString(tpPriceType.name)
        out.writeString(slPrice)
        out.writeString(slPriceType.name)
        out.writeString(tpLimitPrice)
        out.writeString(slLimitPrice)
    }

    /**
     * Returns a new instance and leaves this one unchanged. isLong is not passed, so it falls back
     * to true rather than keeping the current side. Trigger types are reloaded from storage, so an
     * unsaved type change is dropped.
     */
    fun reset(): OrderTPSLConfig {
        return OrderTPSLConfig(
            enableTPSL = false,
            tradeOrderType = TradingOrderType.MARKET,
            limitOrderPrice = "",
            amount = 0.0,
            tpPrice = "",
            tpPriceMode = StopPriceType.MARKET_STOP_PRICE,
            tpPriceType = getTpPriceTypeStorage(),
            slPrice = "",
            slPriceType = getSlPriceTypeStorage(),
            tpLimitPrice = "",
            slLimitPrice = ""
        )
    }

    fun saveTpPriceType() {
        // Stores the enum's index, which getTpPriceTypeStorage later compares against
        // LAST_PRICE.index.
        MMKV.defaultMMKV().encode(TP_PRICE_TYPE_KEY, tpPriceType.index)
    }

    fun saveSlPriceType() {
        MMKV.defaultMMKV().encode(SL_PRICE_TYPE_KEY, slPriceType.index)
    }
}
