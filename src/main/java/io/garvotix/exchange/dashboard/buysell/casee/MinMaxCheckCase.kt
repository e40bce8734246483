package io.garvotix.exchange.dashboard.buysell.casee

import io.garvotix.exchange.utils.DecimalUtil

/**
 * Where an entered quantity stands against the allowed range of a buy, sell or swap.
 */
object MinMaxCheckCase {

    /** NOR: inside the range (or no range); MIN: below the minimum; MAX: above the maximum. */
    enum class MinMaxType {
        NOR,
        MIN,
        MAX
    }

    /**
     * The type of qty against min and max. An empty or zero quantity is not flagged, and a missing
     * or non-positive bound is not checked.
     */
    @JvmStatic
    fun check(qty: String?, min: String?, max: String?): MinMaxType {
        val value = DecimalUtil.getSafeDouble(qty)
        if (value <= 0.0) return MinMaxType.NOR
        val minValue = DecimalUtil.getSafeDouble(min)
        val maxValue = DecimalUtil.getSafeDouble(max)
        return when {
            minValue > 0.0 && value < minValue -> MinMaxType.MIN
            maxValue > 0.0 && value > maxValue -> MinMaxType.MAX
            else -> MinMaxType.NOR
        }
    }
}
