/*
 * Holds one asset's balances and display data. Its cash and earn holdings are both typed as
 * CashAccount, beside margin and futures account objects and the current and 24-hour figures.
 */
package io.garvotix.exchange.dashboard.myassets

import io.garvotix.exchange.dashboard.overview.entity.Currents
import io.garvotix.exchange.dashboard.overview.entity.Last24H

import java.io.Serializable

class Assets(
    var assetCode: String = "",
    var assetName: String = "",
    var totalNotional: Double = 0.0,
    var spotPrice: Double = 0.0,
    var cashAmount: Double = 0.0,
    var earnAmount: Double = 0.0,
    var cashAccount: CashAccount,
    var earnAccount: CashAccount,
    var marginAccount: MarginAccount,
    var futuresAccount: FuturesAccount,
    var hasExplain: Boolean = false,    //是否有解释说明
    var exposurePercentage: String,
    var distribution: String,
    var current: Currents,
    var last24h: Last24H,
    var checkout: Boolean = false,
    var oneClickConversion: Boolean = false,
    var ret24h: String,
    var logoUrl: String,
    var ID: String,
    // Server-given display order of the basic (cash) mode; higher comes first.
    var priority: Int = 0
) : Serializable {
    /**
     * The empty companion object gives an Assets.Companion receiver, so factory or parsing helpers
     * can be added as extension functions.
     */
    companion object
}
