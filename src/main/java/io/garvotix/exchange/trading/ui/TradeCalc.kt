/*
 * Provides stateless, string-based number helpers for trading screens: price times quantity,
 * percent change, decimal places from a step string, and USDT pair naming.
 */
package io.garvotix.exchange.trading.ui

import io.garvotix.exchange.utils.DecimalUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

object TradeCalc {

    @JvmStatic
    fun formatProduct(scale: Int, cryptPrice: String, cryptQty: String): String {
        // If either value is zero or below, the result is "0.00" whatever the scale.
        return if (DecimalUtil.getSafeDouble(cryptPrice) <= 0 || DecimalUtil.getSafeDouble(cryptQty) <= 0) {
            "0.00"
        } else {
            DecimalUtil.mul2Str(
                cryptQty,
                cryptPrice,
                scale,
                RoundingMode.HALF_UP,
            )
        }
    }

    @JvmStatic
    fun percentChange(oldPrice: String, newPrice: String): Double {
        val oldP = DecimalUtil.getSafeDouble(oldPrice)
        val newP = DecimalUtil.getSafeDouble(newPrice)
        if (oldP <= 0 || newP <= 0) return 0.0
        // Example: old 100, new 105 gives 5.000000000000004 in double math, which rounds to 5.0.
        return BigDecimal.valueOf((newP / oldP - 1) * 100).setScale(2, RoundingMode.HALF_UP)
            .toDouble()
    }

    @JvmStatic
    fun decimalPlaces(decimalString: String): Int {
        return if (decimalString.contains(".")) {
            // This assumes a "0." prefix: "0.01" has length 4, giving 2. Whole steps map to
            // negative places, so "10" gives -1.
            decimalString.length - 2
        } else {
            when (decimalString) {
                "10", "-1",
                -> -1
                "100", "-2"
                -> -2
                else -> 0
            }
        }
    }

    //转成 USDT 交易对名称
    fun toUsdtPair(coin: String): String {
        // ROOT avoids locale-specific case rules, so "btc" always becomes "BTC/USDT".
        return coin.uppercase(Locale.ROOT) + "/USDT"
    }
}
