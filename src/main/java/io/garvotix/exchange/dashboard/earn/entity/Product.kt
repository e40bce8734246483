/*
 * Holds one earn product as parsed data and ranks it by yield. getMaxApr and getMaxApy take the
 * larger of the base annualized return and the best tier ratio, and getMaxApy may then apply
 * compounding. getRealApy uses getMaxApy when the amount is zero and otherwise uses the reward
 * calculator. compareTo uses getMaxApy when product types differ. The class is a tree-adapter node
 * and Serializable, so it can be passed between screens.
 */
package io.garvotix.exchange.dashboard.earn.entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import earn.sort.EarnRewardCalculator
import io.garvotix.exchange.utils.DecimalUtil
import java.io.Serializable
import kotlin.math.max

/**
 * usdxPrice and isChecked are the only mutable fields, so list selection or price updates change
 * the instance in place.
 */
data class Product(
    val annualizedReturn: String,
    val asset: String,
    val baseAssets: List<BaseAssetItem>,
    val borrowable: Boolean,
    val compoundable: Boolean,
    val depositTerm: String,
    val generatorCategory: String,
    val inception: Double,
    val isMultipleBaseAssets: Boolean,
    val productName: String,
    val productType: String,
    val rewardAssets: List<RewardAsset>,
    val supportFutures: Boolean,
    val tieredSettings: List<TieredSetting>?,
    val isEarning: Boolean,
    val minDepositAmt: String,
    val maxDepositAmt: String?,
    val minRedeemAmt: String,
    val instantRedemptionFee: String,
    val regularRedemptionDays: String,
    val rankScore: String,
    var usdxPrice: String?,
    var isChecked: Boolean,
    val redemptionType: String,
    val distributionFrequency: String = "0"
) : BaseExpandNode(), Serializable, Comparable<Product> {

    /**
     * Returning null makes the product a leaf node with no expandable children in the tree
     * adapter.
     */
    override val childNode: MutableList<BaseNode>?
        get() = null

    /**
     * Joins the base asset names with commas, e.g. ["BTC","ETH"] gives "BTC,ETH"; an empty list
     * gives "".
     */
    val baseAssetName: String
        get() {
            var names = ""
            baseAssets.forEach {
                names += it.asset + ","
            }
            return names.removeSuffix(",")
        }

    /**
     * No compounding here: with annualizedReturn "0.05" and tier ratios "0.08","0.03", the result
     * is 0.08.
     */
    fun getMaxApr(): Double {
        var result = DecimalUtil.getSafeDouble(annualizedReturn)
        if (!this.tieredSettings.isNullOrEmpty()) {
            result = max(result, this.tieredSettings.maxOf { DecimalUtil.getSafeDouble(it.tieredRewardRatio) })
        }
        return result
    }

    /**
     * Takes the same maximum as getMaxApr, but parses the base rate through BigDecimal; only
     * compoundable products pass that maximum through calCompoundEstApr.
     */
    fun getMaxApy(): Double {
        var result = DecimalUtil.getSafeBigDecimal(annualizedReturn).toDouble()
        if (!this.tieredSettings.isNullOrEmpty()) {
            result = max(result, this.tieredSettings.maxOf { DecimalUtil.getSafeDouble(it.tieredRewardRatio) })
        }
        if (this.compoundable) {
            result = DecimalUtil.calCompoundEstApr(result.toString()).toDouble()
        }
        return result
    }

    /**
     * A zero amount has no tier to match, so the best possible rate is shown; otherwise the
     * calculator uses the product's own compoundable flag.
     */
    fun getRealApy(amount: String, earning: String = "0"): Double {
        return if (DecimalUtil.getSafeDouble(amount) == 0.0) {
            getMaxApy()
        } else {
            EarnRewardCalculator.estimateEarningApr(
                amount,
                earning,
                tieredSettings,
                annualizedReturn,
                compoundable
            )
        }
    }

    /**
     * The compound argument replaces compoundable only in the calculator branch; the zero-amount
     * branch still goes through getMaxApy, which reads compoundable.
     */
    fun getRealApy(amount: String, compound: Boolean, earning: String = "0"): Double {
        return if (DecimalUtil.getSafeDouble(amount) == 0.0) {
            getMaxApy()
        } else {
            EarnRewardCalculator.estimateEarningApr(
                amount,
                earning,
                tieredSettings,
                annualizedReturn,
                compound
            )
        }
    }

    /**
     * Builds the same comma-joined list as baseAssetName, but from rewardAssets.
     */
    val rewardsName: String
        get() {
            var names = ""
            rewardAssets.forEach {
                names += it.asset + ","
            }
            return names.removeSuffix(",")
        }

    override fun toString(): String {
        return "Product(annualizedReturn='$annualizedReturn', asset='$asset', baseAssets=$baseAssets, " +
            "borrowable=$borrowable, compoundable=$compoundable, depositTerm='$depositTerm', " +
            "generatorCategory='$generatorCategory', inception=$inception, " +
            "isMultipleBaseAssets=$isMultipleBaseAssets, productName='$productName', " +
            "productType='$productType', rewardAssets=$rewardAssets, supportFutures=$supportFutures, " +
            "tieredSettings=$tieredSettings, isEarning=$isEarning, minDepositAmt='$minDepositAmt', " +
            "maxDepositAmt=$maxDepositAmt, minRedeemAmt='$minRedeemAmt', " +
            "instantRedemptionFee='$instantRedemptionFee', regularRedemptionDays='$regularRedemptionDays', " +
            "rankScore='$rankScore', usdxPrice=$usdxPrice, isChecked=$isChecked, " +
            "redemptionType='$redemptionType')"
    }

    /**
     * Products whose types differ, ignoring case, sort by ascending getMaxApy. The Double
     * difference is turned into -1, 0 or 1 so that small fractions are not truncated to 0.
     */
    override fun compareTo(other: Product): Int {
        // Same productType: ordered by GeneratorCategory ordinal, and valueOf throws if
        // productType is not an exact enum name.
        return if (this.productType.equals(other.productType, true)) { //同 productType 下 sort
            GeneratorCategory.valueOf(this.productType).ordinal - GeneratorCategory.valueOf(other.productType).ordinal
        } else {
            val compareNum = this.getMaxApy() - other.getMaxApy()
            when {
                compareNum > 0 -> 1
                compareNum < 0 -> -1
                else -> 0
            }
        }
    }
}
