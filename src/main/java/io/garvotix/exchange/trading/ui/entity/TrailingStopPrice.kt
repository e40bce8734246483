/*
 * Holds a trailing stop price record, filled from a JSON object by jsonParse.
 */
package io.garvotix.exchange.trading.ui.entity

import org.json.JSONObject

class TrailingStopPrice {

    var ac: String? = null
    var orderId: String? = null
    var sp: String? = null
    var spb: String? = null
    var t: Long? = null

    companion object {
        fun jsonParse(json: JSONObject): TrailingStopPrice {
            val price = TrailingStopPrice()
            // optString turns absent keys into empty strings, so these four fields are non-null
            // after parsing.
            price.ac = json.optString("ac")
            price.orderId = json.optString("orderId")
            price.sp = json.optString("sp")
            price.spb = json.optString("spb")
            return price
        }
    }
}
