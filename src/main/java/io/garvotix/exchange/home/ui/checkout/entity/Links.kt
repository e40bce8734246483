/*
 * Serializable set of three links, self, actions and redirect, each a required Href.
 */
package io.garvotix.exchange.home.ui.checkout.entity

import java.io.Serializable

data class Links(
    val self: Href,
    val actions: Href,
    val redirect: Href
) : Serializable
