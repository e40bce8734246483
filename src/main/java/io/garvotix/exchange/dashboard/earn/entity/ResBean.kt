/*
 * Immutable serializable record of a symbol's share counts, proportion and reward date, plus its
 * AssetsBean list.
 */
package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

data class ResBean(val symbol: String,
                   val shares: String,
                   val proportion: String,
                   val remainingShares: String,
                   val expectedRewardDistributionDate: String,
                   val assets: List<AssetsBean>): Serializable {

}
