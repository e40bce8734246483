package io.garvotix.exchange.dashboard.overview.entity

import java.io.Serializable

/**
 * @ Description: 价格
 */
class Currents(
    var ts: Long = 0,
    var p: Double = 0.0
) : Serializable{}
