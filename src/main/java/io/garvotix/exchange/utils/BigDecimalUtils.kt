/*
 * Converts nullable strings and numbers to BigDecimal, using zero for null or unparseable input,
 * and formats strings without trailing zeros or sign.
 */
package io.garvotix.exchange.utils

import java.math.BigDecimal

object BigDecimalUtils {

    fun bigDecimal(text: String?): BigDecimal {
        return try {
            // Commas are removed first, so "1,234.50" parses as 1234.50; null or bad text reaches
            // the catch and yields zero.
            BigDecimal(text?.replace(",", ""))
        } catch (ex: Exception) {
            //NumberFormatException, NullPointerException
            BigDecimal.ZERO
        }
    }

    fun bigDecimal(int: Int?): BigDecimal {
        return int?.let { BigDecimal.valueOf(it.toLong()) } ?: BigDecimal.ZERO
    }

    fun bigDecimal(double: Double?): BigDecimal {
        // NaN and infinities become zero. Going through toString keeps the short decimal form, so
        // 0.1 stays 0.1 rather than its binary expansion.
        return double?.takeIf { it.isFinite() }?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO
    }

    fun stripZeros(text: String?): String {
        // Example: "1,200.500" gives "1200.5"; toPlainString avoids exponent forms such as
        // 1.2005E+3.
        return bigDecimal(text).stripTrailingZeros().toPlainString()
    }

    fun abs(text: String?): String {
        return bigDecimal(text).abs().stripTrailingZeros().toPlainString()
    }

    fun bigDecimal(long: Long?): BigDecimal {
        return long?.let { BigDecimal.valueOf(it) } ?: BigDecimal.ZERO
    }

    fun bigDecimal(float: Float?): BigDecimal {
        return float?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO
    }

}
