/*
 * Keeps an asset's current price, its hourly and daily price series, and Day figures for five
 * periods; each getter returns the newest points of one series.
 */
package io.garvotix.exchange.dashboard.overview.entity

import java.io.Serializable

/**
 * @ Description: 币种的近期综合表现
 */
class AssetPerfSummary(
    var assetCode: String = "",
    var current: Currents,
    var hourly: MutableList<Currents>,
    var daily: MutableList<Currents>,
    var day: Day,
    var week: Day,
    var month: Day,
    var monthX3: Day,
    var year: Day
) : Serializable {

    /**
     * With 30 hourly points this returns subList(5, 30), the newest 25 points, as a view backed by
     * hourly; with 25 or fewer it returns hourly itself.
     */
    fun getLast24H(): MutableList<Currents> {
        return if (hourly.size > 25) {
            hourly.subList(hourly.size - 25, hourly.size)
        } else {
            hourly
        }
    }

    /**
     * Makes the same trailing cut over hourly at 167 points; the daily getters below keep 30, 90
     * and 366.
     */
    fun getLast1W(): MutableList<Currents> {
        return if (hourly.size > 167) {
            hourly.subList(hourly.size - 167, hourly.size)
        } else {
            hourly
        }
    }

    fun getLast1M(): MutableList<Currents> {
        return if (daily.size > 30) {
            daily.subList(daily.size - 30, daily.size)
        } else {
            daily
        }
    }

    fun getLast3M(): MutableList<Currents> {
        return if (daily.size > 90) {
            daily.subList(daily.size - 90, daily.size)
        } else {
            daily
        }
    }

    fun getLast1Y(): MutableList<Currents> {
        return if (daily.size > 366) {
            daily.subList(daily.size - 366, daily.size)
        } else {
            daily
        }
    }
}
