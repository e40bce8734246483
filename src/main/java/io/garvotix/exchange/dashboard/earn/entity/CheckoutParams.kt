/*
 * Immutable Serializable holder of source id, quote id and success and failure URLs.
 */
package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

data class CheckoutParams(
    val srcId: String,
    val quoteId: String,
    val successUrl: String,
    val failureUrl: String,
) : Serializable
