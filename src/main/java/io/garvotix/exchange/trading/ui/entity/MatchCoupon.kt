/*
 * Pairs an available and a total coupon value, built from a JSON object.
 */
package io.garvotix.exchange.trading.ui.entity

import org.json.JSONObject
import java.io.Serializable

data class MatchCoupon(
    val avail: String?,
    val total: String?
):Serializable{
    companion object{
        fun parseData(data: JSONObject?): MatchCoupon {
            // A null data makes both fields null; a missing key yields optString's empty-string
            // default instead.
            return MatchCoupon(data?.optString("a"),data?.optString("t"))
        }
    }
}
