package io.garvotix.exchange.trading.ralvovo.followdetail

/**
 * The part of a followed trader that FollowTraderDetailActivity opens on.
 */
enum class FollowTradeField {
    /** Every order currently copied from the trader. */
    CO_COPYINGALLORDER
}
