/*
 * A Java-serializable pair of a symbol and an amount, both kept as strings.
 */
package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

data class AssetsBean(
    val symbol: String,
    val amount: String,
) : Serializable
