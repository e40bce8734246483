/*
 * Immutable serializable record of an asset's display name, annualized return and logo URL.
 */
package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

data class RewardAsset(val annualizedReturn: String,
                       val asset: String,
                       val displayAsset: String,
                       val logoUrl: String): Serializable {
}
