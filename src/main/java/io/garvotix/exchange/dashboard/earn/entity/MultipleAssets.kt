/*
 * Pairs an asset identifier with an amount, both kept as text.
 */
package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

data class MultipleAssets(val asset: String, val amount: String) : Serializable
