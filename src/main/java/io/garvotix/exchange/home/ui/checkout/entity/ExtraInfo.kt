/*
 * Mutable serializable name and address fields, each defaulting to an empty string and settable
 * after construction.
 */
package io.garvotix.exchange.home.ui.checkout.entity

import java.io.Serializable

data class ExtraInfo(
    var holderName: String = "",
    var country: String = "",
    var street: String = "",
    var city: String = "",
    var postalCode: String = "",
    var state: String = ""
) : Serializable
