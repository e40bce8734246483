/*
 * Holds one saved payment card as received, with snake_case fields and empty or zero defaults, and
 * converts it into the camelCase CheckoutBankCardInfo. The conversion fills in the fields this
 * entity does not carry and flattens the nullable customer and issuer.
 */
package io.garvotix.exchange.home.ui.checkout.entity

import java.io.Serializable

/**
 * Expiry month and year are typed as Number with 0.0 defaults, so they may arrive as doubles and
 * are narrowed only during conversion.
 */
data class CheckoutCardInfo(
    val type: String = "",
    val fingerprint: String = "",
    val expiry_month: Number = 0.0,
    val expiry_year: Number = 0.0,
    val scheme: String = "",
    val last4: String = "",
    val bin: String = "",
    val card_type: String = "",
    val card_category: String = "",
    val issuer: String? = "",
    val issuer_country: String = "",
    val product_id: String = "",
    val product_type: String = "",
    val customer: Customer? = null,
    val id: String = ""
): Serializable{
    /**
     * Fields this entity lacks get fixed values: empty user id and entity, customerDefault 0,
     * isValid 1, not checked. A null customer or issuer becomes empty strings.
     */
    fun toCheckoutBankCardInfo():CheckoutBankCardInfo {
        // Number.toInt drops any fraction, so an expiry_month of 12.0 becomes 12; a card built
        // with defaults yields expiry 0/0.
        return CheckoutBankCardInfo(
            ascendexUserId = "",
            bin = bin,
            cardCategory = card_category,
            cardType = card_type,
            customerDefault = 0,
            customerEmail = customer?.email ?: "",
            customerId = customer?.id ?: "",
            entity = "",
            expiryMonth = expiry_month.toInt(),
            expiryYear = expiry_year.toInt(),
            fingerprint = fingerprint,
            id = id,
            isValid = 1,
            issuer = issuer ?: "",
            issuerCountry = issuer_country,
            last4 = last4,
            productId = product_id,
            productType = product_type,
            scheme = scheme,
            isCheck = false
        )
    }
}
