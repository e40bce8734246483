/*
 * Serializable record of request id, asset, fee, status flag and a nullable res.
 */
package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

data class DepositConversionInfo(
    val requestId: String,
    val asset: String,
    val fee: String,
    val status: Boolean,
    val res: ResBean?,
) : Serializable
