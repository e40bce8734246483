/*
 * Pairs a notional value with an amount, both defaulting to 0.0.
 */
package io.garvotix.exchange.dashboard.myassets

import java.io.Serializable

class CashAccount(
    var notional: Double = 0.0,
    var amount: Double = 0.0
) : Serializable
