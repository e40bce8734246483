/*
 * Serializable customer id and email, both defaulting to empty strings.
 */
package io.garvotix.exchange.home.ui.checkout.entity

import java.io.Serializable

data class Customer(
    val id: String = "",
    val email: String = ""
) : Serializable
