/*
 * Holds an account's current value point plus hourly and daily histories; each property returns a
 * trailing window of one history as a view backed by it, or the whole list when it is short.
 */
package io.garvotix.exchange.dashboard.overview.entity

import java.io.Serializable

/**
 * @ Description: 账户趋势
 */
class TotalPortfolioValueHist(
    var UID: String = "",
    var current: Hourly,
    var hourly: MutableList<Hourly>,
    var daily: MutableList<Hourly>
) : Serializable {

    /**
     * True when current.v is exactly 0.0, or when neither history has any point.
     */
    fun isNotFunds(): Boolean {
        return current == null || current.v == 0.0 || (daily.isNullOrEmpty() && hourly.isNullOrEmpty())
    }

    val last24H: MutableList<Hourly>
        get() {
            // Above 24 points it keeps the newest 25; with 30 points that is subList(5, 30).
            return if (hourly.size > 24) {
                hourly.subList(hourly.size - 25, hourly.size)
            } else {
                hourly
            }
        }

    val last1W: MutableList<Hourly>
        get() {
            // Above 168 hourly points, the newest 169 are kept.
            return if (hourly.size > 168) {
                hourly.subList(hourly.size - 169, hourly.size)
            } else {
                hourly
            }
        }

    val last1M: MutableList<Hourly>
        get() {
            return if (daily.size > 30) {
                daily.subList(daily.size - 30, daily.size)
            } else {
                daily
            }
        }

    val last1Y: MutableList<Hourly>
        get() {
            return if (daily.size > 366) {
                daily.subList(daily.size - 366, daily.size)
            } else {
                daily
            }
        }

    val allTime: MutableList<Hourly>
        get() {
            return daily
        }
}
