package io.garvotix.exchange.utils

import kotlinx.coroutines.CommonHelpers

/**
 * String计算
 */
object StringCalculator {
    /**
     * Each operation converts both strings with CommonHelpers.textToDecimal and returns text, so inputs must be numeric
     * strings.
     */
    fun add(a: String, b: String): String {
        return CommonHelpers.textToDecimal(a).add(CommonHelpers.textToDecimal(b)).toPlainString()
    }

    fun subtract(a: String, b: String): String {
        return CommonHelpers.textToDecimal(a).subtract(CommonHelpers.textToDecimal(b)).toPlainString()
    }

    fun multiply(a: String, b: String): String {
        return CommonHelpers.textToDecimal(a).multiply(CommonHelpers.textToDecimal(b)).toPlainString()
    }
}
