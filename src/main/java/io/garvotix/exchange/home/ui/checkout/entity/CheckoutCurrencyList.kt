/*
 * Pairs a fiat currency and its logo URL with a nullable list of symbols, plus a mutable selection
 * flag.
 */
package io.garvotix.exchange.home.ui.checkout.entity

import java.io.Serializable

data class CheckoutCurrencyList(
    val fiatCurrency: String,
    val fiatCurrencyLogoUrl: String,
    val symbols: List<Symbol>?,
    var isCheck: Boolean,
): Serializable
