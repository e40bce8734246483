package io.garvotix.exchange.dashboard.overview.entity

import java.io.Serializable

/**
 * @ Description: 币种24小时涨跌
 */
class Day(
    var h: String="",
    var l: String="",
    var v: Double=0.0
) : Serializable
