/*
 * Holds one loss-deduction coupon record: nullable string amounts and rate, plus long ids and
 * timestamps, serializable whole.
 */
package io.garvotix.exchange.trading.ui.entity

import java.io.Serializable

data class LossDeductionsEntity(
    val availableAmount: String?,
    val couponId: Long,
    val createTime: Long,
    val discountRate: String?,
    val expireTime: Long,
    val faceValue: String?,
    val status: String,
    val taskId: Long,
    val updateTime: Long
):Serializable
