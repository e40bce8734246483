/*
 * Holds the calculator's shared state (selected symbol, long/short flag, leverage) and turns the
 * symbol's margin requirement tiers into a position notional limit for a given leverage.
 */
package io.garvotix.exchange.trading.ui.futures.calculator

import androidx.lifecycle.MutableLiveData
import app.cache.ConfigCacheRegistry

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil

import java.math.BigDecimal

class CalculatorViewModel : AutoDisposViewModel() {

    @JvmField
    val selectedSymbol = MutableLiveData<String>()
    @JvmField
    val flag = MutableLiveData<Boolean>(false)

    /** The long/short switch of the calculator screens; the same live data as [flag]. */
    val switchChecked: MutableLiveData<Boolean>
        get() = flag
    /**
     * Starts at 0, which picks the lowest-leverage tier.
     */
    @JvmField
    val leverage = MutableLiveData<Int>(0)

    /**
     * Tiers are sorted by leverage ascending, and the first tier whose leverage is at least the
     * current one wins. Example: tiers 10x→1,000,000, 20x→500,000, 50x→100,000 with leverage 15
     * give 500,000. Leverage 60 matches no tier, giving ZERO. A null leverage counts as 0.
     */
    fun getMaxPositionNotional(): BigDecimal {
        selectedSymbol.value?.let { symbol ->
            ConfigCacheRegistry.getFuturesProductCache()
                .getMarginRequirements(symbol)?.let {
                    val upperBound = it.sortedWith { o1, o2 ->
                        o1.leverage().compareTo(o2.leverage())
                    }.firstOrNull { (leverage.value ?: 0) <= it.leverage() }
                    upperBound?.let {
                        return BigDecimalUtils.bigDecimal(it.positionNotionalUpperBound)
                    }
                }
        }
        return BigDecimal.ZERO
    }

    /**
     * Uses the same tier choice with the given leverage, formatted with thousands separators. It
     * returns "-- USDT" when there is no symbol, no requirements or no matching tier.
     */
    fun getUpperBoundText(leverage: Int): String {
        selectedSymbol.value?.let {
            ConfigCacheRegistry.getFuturesProductCache().getMarginRequirements(it)
                ?.let { req ->
                    val upperBound = req.sortedWith { o1, o2 ->
                        o1.leverage().compareTo(o2.leverage())
                    }.firstOrNull { leverage <= it.leverage() }
                    upperBound?.let {
                        return DecimalUtil.formatThousands(upperBound.positionNotionalUpperBound) + " USDT"
                    }
                    return "-- USDT"
                }
        }
        return "-- USDT"
    }
}
