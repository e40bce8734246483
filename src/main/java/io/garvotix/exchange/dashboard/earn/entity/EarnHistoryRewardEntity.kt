package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

/**
 * @desc 收益历史实体
 */
data class EarnHistoryRewardEntity(
    val asset: String,
    val baseAsset: String,
    val rewards: List<Reward>
) : Serializable
