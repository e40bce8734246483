/*
 * Holds one asset's current price and last-day trend.
 */
package io.garvotix.exchange.dashboard.overview.entity

import java.io.Serializable

/**
 * @ Description: 首页-24小时币种表现
 */

class Asset24hPerformance(
    var assetCode: String = "",
    var current: Currents,
    var last24h: Last24H
) : Serializable {

    fun find24hPerformanceData(): MutableList<Currents> {
        // Sorts the stored hourly points in place by timestamp and returns that same list, not a
        // copy.
        return last24h?.hourly?.apply {
            if (size > 1) {
                sortBy { it.ts }
            }
        } ?: mutableListOf()
    }
}
