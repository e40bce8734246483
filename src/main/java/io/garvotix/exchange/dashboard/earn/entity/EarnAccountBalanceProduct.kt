/*
 * Holds an earn product's balances, rates and deposit limits as a serializable entity, and derives
 * rates from its string fields. getMaxApr takes the higher of estApy and the top tier ratio.
 * getMaxApy repeats that and, for compoundable products, passes the result through
 * calCompoundEstApr. getRealApy returns getMaxApy for a zero amount and otherwise uses
 * EarnRewardCalculator.
 */
package io.garvotix.exchange.dashboard.earn.entity

import earn.sort.EarnRewardCalculator
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.utils.DecimalUtil
import java.io.Serializable

data class EarnAccountBalanceProduct(
    val asset: String,
    val assetName: String,
    val productType: String,
    /**
     * 是否复利
     */
    val isCompound: Boolean,
    val compoundable: Boolean,
    val balances: List<Balance>,
    val baseAsset: String,
    val earning: String, // 收益
    val estApy: String,  // 年利率
    val redeemable: Double, // 可赎回余额
    var availableCash: String, // 可用现金
    var availableMargin: String,
    var rewardAssets: List<RewardAsset>, // 奖励
    var baseAssetList: List<BaseAssetItem>,
    var priceInUSDT: String,
    var usdxPrice: String,
    var minDepositAmt: String, // 最小存款额
    var maxDepositAmt: String?, // 最大存款额
    var tieredSettings: List<TieredSetting>?, // 阶梯规则
    var distributionFrequency: String, // 收益领取频率
    var isChecked : Boolean
) : Serializable {
    fun getMaxApr(): Double {
        var maxApr = DecimalUtil.getSafeDouble(estApy)
        if (!tieredSettings.isNullOrEmpty()) {
            // Example: estApy "0.05" with tier ratios "0.03" and "0.08" gives 0.08. The
            // null-or-empty check is needed because maxOf throws on an empty list.
            val max = tieredSettings!!.maxOf { DecimalUtil.getSafeDouble(it.tieredRewardRatio) }
            maxApr = maxOf(maxApr, max)
        }
        return maxApr
    }

    fun getMaxApy(): Double {
        var maxApr = DecimalUtil.getSafeDouble(estApy)
        if (!tieredSettings.isNullOrEmpty()) {
            val max = tieredSettings!!.maxOf { DecimalUtil.getSafeDouble(it.tieredRewardRatio) }
            maxApr = maxOf(maxApr, max)
        }
        // This checks compoundable, not isCompound, so the compounded figure appears whenever the
        // product allows compounding.
        if (compoundable) {
            maxApr = DecimalUtil.calCompoundEstApr(maxApr.toString()).toDouble()
        }
        return maxApr
    }

    /**
     * 获取实际年化收益率
     * @param amountValue 投入金额
     * @param compound 是否复利
     */
    fun getRealApy(amountValue: String, compound: Boolean) =
        if (DecimalUtil.getSafeDouble(amountValue) == 0.0) {
            // A zero amount shows the best-case rate instead of an amount-based estimate.
            getMaxApy()
        } else {
            // earning times priceInUSDT, passed through divideByRateTwoDp, becomes the dayEarnUSD
            // given to the calculator.
            val earnPerETCoin = DecimalUtil.mulForBigDecimal(earning, priceInUSDT)
            val dayEarnUSD = BuySellFormat.divideByRateTwoDp(earnPerETCoin)
            EarnRewardCalculator.estimateEarningApr(
                amountValue,
                dayEarnUSD,
                tieredSettings,
                estApy,
                compound
            )
        }
}
