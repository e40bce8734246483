/*
 * Serializable deposit inputs; generator defaults to null so callers may omit it, and
 * multipleAssets may be null.
 */
package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

data class DepositParams(
    val asset: String,
    val amount: String,
    val generator: String? = null,
    val accountCategory: String,
    val isCompound: Boolean,
    val multipleAssets: List<MultipleAssets>?,
) : Serializable
