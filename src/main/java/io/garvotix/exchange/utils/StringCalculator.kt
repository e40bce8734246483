package io.garvotix.exchange.utils

import kotlinx.coroutines.e0_2

/**
 * String计算
 */
object StringCalculator {
    /**
     * Each operation converts both strings with e0_2.G and returns text, so inputs must be numeric
     * strings.
     */
    fun add(a: String, b: String): String {
        return e0_2.G(a).add(e0_2.G(b)).toPlainString()
    }

    fun subtract(a: String, b: String): String {
        return e0_2.G(a).subtract(e0_2.G(b)).toPlainString()
    }

    fun multiply(a: String, b: String): String {
        return e0_2.G(a).multiply(e0_2.G(b)).toPlainString()
    }
}
