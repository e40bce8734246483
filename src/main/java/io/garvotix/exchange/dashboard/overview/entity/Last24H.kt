package io.garvotix.exchange.dashboard.overview.entity

import java.io.Serializable

/**
 * @ Description: 币种24小时趋势
 */
class Last24H(
    var v: Double=0.0,
    var h: Double=0.0,
    var l: Double=0.0,
    var hourly: MutableList<Currents>
) : Serializable
