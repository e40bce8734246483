package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

/**
 * Body of an earn deposit paid by card checkout: the deposits to make and the card payment.
 */
data class PassiveIncomeParams(
    val orderList: List<RequestParams>,
    val paymentMethod: CheckoutParams
) : Serializable
