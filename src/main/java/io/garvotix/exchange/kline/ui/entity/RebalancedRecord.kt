/*
 * Serializable record of a symbol's index price, ETF price and creation time, defaulting to zero
 * or empty.
 */
package io.garvotix.exchange.kline.ui.entity

import java.io.Serializable

data class RebalancedRecord(
    var id: Int = 0,
    var symbol: String = "",
    var indexPrice: Double = 0.0,
    var etfPrice: Double = 0.0,
    var createTime: Long = 0
) : Serializable
