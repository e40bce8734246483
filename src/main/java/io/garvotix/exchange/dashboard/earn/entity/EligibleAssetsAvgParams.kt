/*
 * Bundles an earn product with an amount string for passing together.
 */
package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

data class EligibleAssetsAvgParams(val product: EarnAccountBalanceProduct, val amount: String) :
    Serializable
