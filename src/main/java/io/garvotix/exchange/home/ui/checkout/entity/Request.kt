/*
 * Holds one checkout request record as a Java-serializable data class whose quantities, rates and
 * prices are strings, while create and update times are longs.
 */
package io.garvotix.exchange.home.ui.checkout.entity

import java.io.Serializable

data class Request(
    val createTime: Long,
    val last4: String,
    val payingAsset: String,
    val payingFxRate: String,
    val payingQty: String,
    val quotePrice: String,
    val quoteSource: String,
    val receivingAsset: String,
    val receivingQty: String,
    val scheme: String,
    val status: String,
    val supplier: String,
    val updateTime: Long,
    val userId: String
):Serializable
