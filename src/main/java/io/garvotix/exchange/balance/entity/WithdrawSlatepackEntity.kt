/*
 * Carries the values of one withdrawal request; each field has a default, so any may be omitted.
 */
package io.garvotix.exchange.balance.entity

data class WithdrawSlatepackEntity(
    val coinName: String = "",
    val response: String = "",
    val requestId: String = "",
    val asset: String = "",
    val userId: String = "",
    val chainManagerId: Int = 0,
    val amount: String = "",
)
