/*
 * Plain serializable record of one asset's market listing: its price, 24-hour return and volume in
 * USDT, listing time, several flags and an hourly series of Currents price points.
 */
package io.garvotix.exchange.dashboard.overview.entity

import java.io.Serializable

class AssetMarkets(
    var assetCode: String = "",
    var assetName: String = "",
    var logoUrl: String = "",
    var price: Double,
    var ret24h: Double,
    var vol24hInUSDT: Double,
    var checkout: Boolean,
    var oneClickConversion: Boolean,
    var popularityPoint: Double,
    var listedTs: Long,
    var isStableCoin: Boolean,
    var pin: Boolean,
    var isExclusive: Boolean,
    var o: String,
    var c: String,
    var r: Int,
    var hourly: MutableList<Currents>
) : Serializable
