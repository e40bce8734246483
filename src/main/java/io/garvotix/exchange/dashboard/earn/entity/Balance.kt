/*
 * A Java-serializable account balance with account type, available and total, all stored as
 * strings.
 */
package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

data class Balance(
    val accountType: String,
    val available: String,
    val total: String,
) : Serializable
