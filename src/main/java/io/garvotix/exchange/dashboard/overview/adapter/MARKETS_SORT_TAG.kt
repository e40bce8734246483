package io.garvotix.exchange.dashboard.overview.adapter

import kotlinx.serialization.Serializable

/**
 * Sort and filter choices of the market and earn lists: by popularity (POP_H_L), by gain (TOP_P),
 * newly listed, futures, leveraged tokens, favorites and sectors (PLATE), and for earn products
 * by yield (YIELD_H_L), by name (A_Z, Z_A) or by spot balance.
 */
@Serializable
enum class MARKETS_SORT_TAG {
    POP_H_L,
    TOP_P,
    NEW_LISTED,
    FUTURES,
    LEVERAGED_TOKEN,
    FAV,
    PLATE,
    YIELD_H_L,
    A_Z,
    Z_A,
    SPOT_BALANCE
}
