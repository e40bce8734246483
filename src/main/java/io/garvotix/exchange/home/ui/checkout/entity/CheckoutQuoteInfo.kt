/*
 * Holds one checkout quote as plain strings in a Java-serializable data class and turns its price
 * and quantities into display text. Each helper parses the strings into BigDecimal on every call,
 * so nothing is cached between calls.
 */
package io.garvotix.exchange.home.ui.checkout.entity

import android.text.TextUtils
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import java.io.Serializable
import java.math.BigDecimal

data class CheckoutQuoteInfo(
    val max: String,
    val min: String,
    val payingAsset: String,
    val payingQty: String,
    val poundage: String, //手续费
    val quoteId: String,
    val quotePrice: String,
    val quoteSource: String,
    val receivingAsset: String,
    val receivingQty: String
) : Serializable {
    fun buyPrice(): BigDecimal {
        // A blank price gives zero; any other text that is not a number makes BigDecimal throw.
        return if (TextUtils.isEmpty(quotePrice)) BigDecimal(0) else BigDecimal(quotePrice)
    }

    fun buyDisPlayPrice(): String {
        val receivingAsset = receivingAsset
        val payingAsset = payingAsset
        // Symbol shown before the price, looked up by the paying asset
        val symbols = BuySellFormat.CURRENCY_SYMBOLS[payingAsset] ?: "$"
        val price = buyPrice().stripTrailingZeros().toPlainString()
        // For example, quotePrice "25000.50" with receiving asset BTC and a paying asset not in
        // the map gives "1 BTC ≈ $25000.5".
        return "1 $receivingAsset ≈ $symbols${price}"
    }

    fun toDisPlayPrice(): String {
        return buyDisPlayPrice()
    }

    fun getPayQtyString(): String {
        // The strip-and-plain-string step turns "1.500" into "1.5" and "1E+3" into "1000".
        return BigDecimal(payingQty).stripTrailingZeros().toPlainString()
    }

    fun getReceivingQtyString(): String {
        return BigDecimal(receivingQty).stripTrailingZeros().toPlainString()
    }
}
