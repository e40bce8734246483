/*
 * Serializable payment result: fee, status flag, Long timestamp, non-null res and request id.
 */
package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

data class DepositPaymentsInfo(
    val fee: String,
    val status: Boolean,
    val timestamp: Long,
    val res: ResBean,
    val requestId: String,
) : Serializable
