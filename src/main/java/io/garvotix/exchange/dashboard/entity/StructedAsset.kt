package io.garvotix.exchange.dashboard.entity

/**
 * One name of an asset as the crypto search matches it: its abbreviation (e.g. "BTC"), its full
 * name (e.g. "Bitcoin") and, where the server gives one, its Japanese name.
 */
data class StructedAsset(
    val abriviation: String,
    val name: String,
    val jpName: String?
)
