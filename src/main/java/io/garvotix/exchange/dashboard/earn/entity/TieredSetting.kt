package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

/**
 * One balance tier; amounts and reward ratio are held as strings.
 */
data class TieredSetting(
    //Tiered Balance Unit	币种
    val tieredBalanceUnit: String,

    // Tiered Max Balance Amount	对应最大余额数量
    var tieredMaxBalanceAmount: String,

    // Tiered Min Balance Amount	对应最小余额数量
    var tieredMinBalanceAmount: String,

    // Tiered Reward Ratio	对应APY比例
    var tieredRewardRatio: String
) : Serializable
