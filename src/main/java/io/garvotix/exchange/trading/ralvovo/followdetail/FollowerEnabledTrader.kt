package io.garvotix.exchange.trading.ralvovo.followdetail

/**
 * A row for a trader that the user may copy; traderUid opens that trader's copied orders.
 */
data class FollowerEnabledTrader(val traderUid: String)
