package io.garvotix.exchange.dashboard.earn.entity

import earn.sort.EarnRewardCalculator
import io.garvotix.exchange.utils.DecimalUtil
import java.io.Serializable

/**
 * One earn product the user holds: the deposited asset and amount, the product's terms in extra,
 * its rate (estApy, or the tiers when tiered) and the redemptions in progress.
 */
data class MyAssetsProduct(
    val assetCode: String,
    val assetName: String?,
    val amount: String,
    val productType: String?,
    val generator: String?,
    val estApy: String?,
    var tieredSettings: List<TieredSetting>?,
    val extra: Extra,
    val redemptions: List<Redemption>
) : Serializable {

    /**
     * The expected annual rate for usdtAmount held, compounded when compound is set. Without an
     * amount it is the plain rate.
     */
    fun getRealApy(usdtAmount: String, compound: Boolean): Double {
        if (DecimalUtil.getSafeDouble(usdtAmount) == 0.0) {
            return DecimalUtil.getSafeDouble(estApy)
        }
        return EarnRewardCalculator.estimateEarningApr(usdtAmount, "0", tieredSettings, estApy ?: "0", compound)
    }
}
