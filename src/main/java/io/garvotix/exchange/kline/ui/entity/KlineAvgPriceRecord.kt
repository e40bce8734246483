/*
 * Holds nullable buy and sell average strings in a Java-serializable data class.
 */
package io.garvotix.exchange.kline.ui.entity

import java.io.Serializable

data class KlineAvgPriceRecord(
    var buyAvg: String?,
    var sellAvg: String?
) : Serializable
