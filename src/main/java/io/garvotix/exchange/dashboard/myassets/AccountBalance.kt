/*
 * A serializable holder for a balance snapshot: the total, the long and short notional values as
 * strings, a timestamp, and the list of assets.
 */
package io.garvotix.exchange.dashboard.myassets

import java.io.Serializable

class AccountBalance(
    var total: Double = 0.0,
    var notionalLong: String = "",
    var notionalShort: String = "",
    var ts: Long = 0L,
    var assets: MutableList<Assets>
) : Serializable
