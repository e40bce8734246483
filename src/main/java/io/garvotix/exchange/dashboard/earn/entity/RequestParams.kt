/*
 * Request inputs of asset and amount; compounding defaults to true and generator to null.
 */
package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

data class RequestParams(
    val asset: String,
    val amount: String,
    val isCompound: Boolean = true,
    val generator: String? = null,
):Serializable
