package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

/**
 * The asset side of an earn opportunity: the asset with its price in USDT and the user's balance,
 * the best annualized return among its products, the ranking score, its search tags and the 24 h
 * volume in USDT.
 */
data class OpportunityAsset(
    val asset: String,
    val assetName: String,
    val balance: String,
    val price: String,
    val logoUrl: String?,
    var maxAnnualizedReturn: Double,
    val score: Double,
    val tags: List<String>?,
    val vol24hInUSDT: Double?
) : Serializable
