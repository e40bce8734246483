/*
 * Serializable reward record with string amounts and numeric timestamps.
 */
package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

/**
 * Only cumRewardAmountInUSDT is var; every other field is fixed.
 */
data class Reward(val asset: String,
                  val createTime: Double,
                  var cumRewardAmountInUSDT: String,
                  val dailyRewardAmountInUSDT: String,
                  val date: Long,
                  val productType: String,
                  val updateTime: Double): Serializable {
}
