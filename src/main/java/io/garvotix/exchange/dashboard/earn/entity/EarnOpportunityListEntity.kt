/*
 * Pairs an opportunity asset with its products as a serializable record.
 */
package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

data class EarnOpportunityListEntity(
    val products: List<Product>,
    val opportunityAsset: OpportunityAsset
) : Serializable
