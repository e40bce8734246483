/*
 * Serializable margin account figures: notional, collateral, borrowed amount and interest, each
 * defaulting to zero.
 */
package io.garvotix.exchange.dashboard.myassets

import java.io.Serializable

class MarginAccount(
    var notional: Double = 0.0,
    var collateral: Double = 0.0,
    var borrowingAmount: Double = 0.0,
    var interestAmount: Double = 0.0
) : Serializable
