/*
 * Pairs one page of Request entries with its Pagination as a Serializable value.
 */
package io.garvotix.exchange.home.ui.checkout.entity

import java.io.Serializable

data class CheckoutOrderRecordsInfo (
        val pagination: Pagination,
        val requestList: MutableList<Request>
): Serializable
