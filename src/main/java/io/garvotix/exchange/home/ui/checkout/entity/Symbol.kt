/*
 * Describes one digital-to-fiat symbol with its suppliers, as a Java-serializable data class in
 * which only isCheck can change.
 */
package io.garvotix.exchange.home.ui.checkout.entity

import java.io.Serializable

data class Symbol(
    val digitalCurrency: String,
    val digitalCurrencyAssetName: String,
    val digitalCurrencyLogoUrl: String,
    val fiatCurrency: String,
    val suppliers: List<String>,
    val symbol: String,
    var isCheck:Boolean
):Serializable
