/*
 * Holds one position's stop-loss and take-profit settings, built from a JSON object by parseData.
 * Instances sort newest first by t and display as a take-profit/stop-loss pair.
 */
package io.garvotix.exchange.trading.ui.entity

import io.garvotix.exchange.utils.DecimalUtil
import kotlinx.serialization.Serializable
import org.json.JSONObject

@Serializable
data class PosStopInfoListEntity(
    var stopLossPrice: String,//sl
    var stopLossTrigger: String,//slt
    var stopLossLimitPx: String?,//sllp
    var takeProfitPrice: String,//tp
    var takeProfitTrigger: String,//tpt
    var takeProfitLimitPx: String?,//tplp
    var t: Long,
    var partialId: String,
    var partialQty: String
) : java.io.Serializable, Comparable<PosStopInfoListEntity> {

    val stopLossDisplay: String
        get() {
            // A price counts as set only when DecimalUtil.getSafeDouble gives more than zero;
            // otherwise "--" is shown, so tp "105" with sl "0" gives "105/--".
            val slPx = if (DecimalUtil.getSafeDouble(stopLossPrice) > 0) stopLossPrice else "--"
            val tpPx = if (DecimalUtil.getSafeDouble(takeProfitPrice) > 0) takeProfitPrice else "--"
            return "$tpPx/$slPx"
        }

    // Newest first
    override fun compareTo(other: PosStopInfoListEntity): Int {
        // Comparing the other's t against this one reverses the natural order, so larger t sorts
        // earlier.
        return other.t.compareTo(t)
    }

    companion object {

        fun parseData(jsonObject: JSONObject): PosStopInfoListEntity {
            val stopLossPrice = jsonObject.optString("sl")//sl
            val stopLossTrigger = jsonObject.optString("slt")//slt
            // optString gives an empty string for an absent key, so the nullable limit prices are
            // never null after parsing.
            val stopLossLimitPx = jsonObject.optString("sllp")//sllp
            val takeProfitPrice = jsonObject.optString("tp")//tp
            val takeProfitTrigger = jsonObject.optString("tpt")//tpt
            val takeProfitLimitPx = jsonObject.optString("tplp")//tplp
            // A missing "t" becomes 0, which sorts after every positive timestamp.
            val t = jsonObject.optLong("t")
            val partialId = jsonObject.optString("ptid")
            val partialQty = jsonObject.optString("ptq")

            return PosStopInfoListEntity(
                stopLossPrice, stopLossTrigger, stopLossLimitPx,
                takeProfitPrice, takeProfitTrigger, takeProfitLimitPx, t, partialId, partialQty
            )
        }
    }
}
