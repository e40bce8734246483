/*
 * Holds one asset's earn-holdings summary as an expandable tree node that starts expanded and
 * whose children are the redemption nodes. getRealApy multiplies the earning balance by the USDT
 * price, passes the result through BuySellFormat.divideByRateExact, and sums each product's APY
 * weighted by its share of that total. When that is not possible it falls back to getMaxApy, which
 * reads the optional opportunity entity. USD and usd divide priceInUSDT by the cached USD rate,
 * while getUSDAmount multiplies balance by price directly. hashCode uses only assetCode and
 * assetName.
 */
package io.garvotix.exchange.dashboard.earn.entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import app.cache.ConfigCacheRegistry
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.utils.DecimalUtil
import java.io.Serializable
import java.math.BigDecimal

/**
 * @desc 我的资产汇总
 */
data class EarnMyAssetsItemConvert(
    val amount: String,
    val assetCode: String,
    val assetName: String,
    val baseAsset: String,
    val earnProducts: List<MyAssetsProduct>,
    val estApy: String,
    val generator: List<String>,
    val logoUrl: String,
    val priceInUSDT: String,
    val totalEarningBalance: String,
    val totalRewards: String,
    val tags: List<Tag>?,
    val opportunityEntity: EarnOpportunityListEntity?,
    var redemption: MutableList<BaseNode>?,
) : BaseExpandNode(), Serializable {

    init {
        isExpanded = true
    }

    /**
     * A null redemption list gives this node no children.
     */
    override val childNode: MutableList<BaseNode>?
        get() = redemption

    fun getMaxApy(): Double {
        // Returns 0.0 when opportunityEntity is absent, because getRealApy uses this as its fallback.
        return opportunityEntity?.opportunityAsset?.maxAnnualizedReturn ?: 0.0
    }

    /**
     * APY weighted by each product's share of the total value; falls back to the max APY
     * when the total is zero or there are no products.
     */
    fun getRealApy(): Double {
        val total = DecimalUtil.mulForBigDecimal(totalEarningBalance, priceInUSDT)
        val totalUsdtAmount = BuySellFormat.divideByRateExact(total)
        // Checking for zero here also prevents the division by totalUsdtAmount inside the loop.
        if (DecimalUtil.getSafeDouble(totalUsdtAmount) == 0.0 || earnProducts.isEmpty()) {
            return getMaxApy()
        }
        var apyResults = BigDecimal.valueOf(0L)
        for (payable in earnProducts) {
            val usdt = DecimalUtil.mulForBigDecimal(payable.amount, priceInUSDT)
            val usdTAmount = BuySellFormat.divideByRateExact(usdt)
            // Each share is cut to 10 decimals and rounded down, so the shares can sum to slightly
            // under 1. For example, a product worth 40 of a 100 total at APY 5 adds 0.4 × 5 = 2.
            val result: BigDecimal = apyResults.add(
                BigDecimal(usdTAmount)
                    .divide(
                        BigDecimal(totalUsdtAmount),
                        10,
                        BigDecimal.ROUND_DOWN
                    )
                    .multiply(
                        BigDecimal(
                            payable.getRealApy(
                                usdTAmount, payable.extra.compoundable && payable.extra.isCompound
                            ).toString()
                        )
                    )
            )
            apyResults = result
        }
        return apyResults.toDouble()
    }

    val USD: String
        get() = (priceInUSDT.toDouble() / ConfigCacheRegistry.getRateCache().getUsdRate()).toString()

    val usd: String
        get() = USD

    fun getUSDAmount(): Double {
        // Unlike getRealApy, this applies no rate conversion, and a non-numeric string makes
        // BigDecimal throw.
        return BigDecimal(totalEarningBalance).multiply(BigDecimal(priceInUSDT))
            .toDouble()
    }

    override fun hashCode(): Int {
        // Items with the same code and name share a hash even when other fields differ, which
        // still agrees with the generated equals.
        var result = assetCode.hashCode()
        result += assetName.hashCode()
        return result
    }
}
