/*
 * Holds a quote's unit price, its display text and its min and max limits; toString prints them
 * under the name PriceForCheckoutAndConvert.
 */
package io.garvotix.exchange.dashboard.buysell.viewmodel

import java.math.BigDecimal

data class PriceQuote(
    @JvmField val price: BigDecimal,
    @JvmField val format: String,
    @JvmField val min: Double,
    @JvmField val max: Double
) {
    override fun toString(): String =
        "PriceForCheckoutAndConvert(price=$price, format='$format', min=$min, max=$max)"
}
