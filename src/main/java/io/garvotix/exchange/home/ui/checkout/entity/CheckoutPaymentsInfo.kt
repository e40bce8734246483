/*
 * Holds a payment result; Gson maps the JSON key "3ds" onto ds, because a Kotlin property name
 * cannot begin with a digit.
 */
package io.garvotix.exchange.home.ui.checkout.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CheckoutPaymentsInfo (
    val requestId: String,
    val statusCode: Int,
    val id: String,
    val status: String,
    val approved: Boolean,
    val customer: Customer,
    @field:SerializedName("3ds")
    val ds: Ds,
    val _links: Links,
    val createTime: Long,
    val response_code: String?
): Serializable
