/*
 * Holds an earn product's extra settings, with a derived comma-separated list of reward asset
 * names.
 */
package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

data class Extra(
    val compoundable: Boolean,
    val depositTerm: String,
    var isCompound: Boolean,
    val lastRedemptionTime: Long,
    val redemptionPeriod: String,
    val rewardAssets: List<RewardAsset>
) : Serializable {
    /**
     * Recomputed on every read: appends each asset and a comma, then drops the final comma, so
     * assets BTC and ETH give "BTC,ETH" and an empty list gives "".
     */
    val rewardsName: String
        get() {
            var rewardsName = ""
            rewardAssets.forEach {
                rewardsName += "${it.asset},"
            }
            return rewardsName.removeSuffix(",")
        }
}
