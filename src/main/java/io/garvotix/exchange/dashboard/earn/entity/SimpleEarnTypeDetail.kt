package io.garvotix.exchange.dashboard.earn.entity

/**
 * An entry of the earn opportunity list as offered in the asset picker: the asset with its
 * products.
 */
typealias SimpleEarnTypeDetail = EarnOpportunityListEntity
