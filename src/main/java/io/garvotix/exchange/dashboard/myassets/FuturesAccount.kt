/*
 * Serializable futures account figures, each defaulting to 0.0.
 */
package io.garvotix.exchange.dashboard.myassets

import java.io.Serializable

class FuturesAccount(
    var notional: Double = 0.0,
    var collateral: Double = 0.0,
    var position: Double = 0.0
) : Serializable
