/*
 * Serializable pair of downgraded and enrolled values, both kept as strings.
 */
package io.garvotix.exchange.home.ui.checkout.entity

import java.io.Serializable

data class Ds(
    val downgraded: String,
    val enrolled: String
) : Serializable
