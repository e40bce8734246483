/*
 * Serializable record of an asset's split factor, before and after values, and creation time, with
 * zero or empty defaults.
 */
package io.garvotix.exchange.kline.ui.entity

import java.io.Serializable

data class MergeSplitRecord(
    var id: Int = 0,
    var assetCode: String = "",
    var splitFactor: Double = 0.0,
    var navBefore: Double = 0.0,
    var navAfter: Double = 0.0,
    var createTime: Long = 0
): Serializable
