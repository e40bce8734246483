/*
 * Pairs a total earning balance string with per-asset average parameters for Java serialization.
 */
package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

data class EarningEligibleAssetsBalance(
    val eligibleAssetsAvgParams: List<EligibleAssetsAvgParams>,
    val totalEarningBalance: String,
) : Serializable
