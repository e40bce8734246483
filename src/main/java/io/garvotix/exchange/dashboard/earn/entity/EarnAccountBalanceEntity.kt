/*
 * Holds one asset's earn-account balance as a serializable value, with amounts as strings and the
 * linked earn products and reward assets.
 */
package io.garvotix.exchange.dashboard.earn.entity

import java.io.Serializable

/**
 * Only priceInUSDT ("1") and the three split balances (empty) have defaults. The mutable fields
 * checked, priceInUSDT and maxDepositAmt take part in the generated equals and hashCode.
 */
data class EarnAccountBalanceEntity(val available: String,
                                    //分币种账户资产详情
                                    val availableCash: String = "",
                                    val availableMargin: String = "",
                                    val availableFutures: String = "",
                                    val baseAsset: String,
                                    val earnProducts: List<EarnAccountBalanceProduct>?,
                                    var priceInUSDT: String = "1",
                                    val redeeming: String,
                                    val logoUrl: String,
                                    var checked: Boolean,
                                    var maxDepositAmt: String?,
                                    var rewardAssets: List<RewardAsset>) : Serializable
