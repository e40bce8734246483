package io.garvotix.exchange.dashboard.overview.entity

import java.io.Serializable

/**
 * @ Description: 账户总览余额
 */
class TotalPortfolioValue(
    var UID: String = "",
    var ts: Long = 0,
    var cashValue: Double = 0.0,
    var earnValue: Double = 0.0,
    var marginValue: Double = 0.0,
    var futuresValue: Double = 0.0
): Serializable
