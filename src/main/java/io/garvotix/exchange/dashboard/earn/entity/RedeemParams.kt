/*
 * Redemption request inputs; order type and request id are optional and default to null.
 */
package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

data class RedeemParams(
    val asset: String,
    val amount: String,
    val accountCategory: String,
    val orderType: String? = null,
    val requestId: String? = null
):Serializable
