/*
 * Serializable wrapper for one href string; Links uses it for each link.
 */
package io.garvotix.exchange.home.ui.checkout.entity

import java.io.Serializable

data class Href(
    val href: String
) : Serializable
