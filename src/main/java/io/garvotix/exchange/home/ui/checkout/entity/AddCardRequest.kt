/*
 * Bundles a card token, optional extra info and a payment type as a Java-serializable value.
 */
package io.garvotix.exchange.home.ui.checkout.entity

import java.io.Serializable

/**
 * Only token has a default (empty), so callers must always pass extraInfo, even as null, and
 * paymentType.
 */
data class AddCardRequest(
        var token: String = "",
        var extraInfo: ExtraInfo?,
        var paymentType: String
):Serializable
