package androidx.work.multiprocess

import earn.sort.EarnRewardCalculator
import io.garvotix.exchange.dashboard.earn.entity.EarnAccountBalanceEntity
import io.garvotix.exchange.dashboard.earn.entity.EarnOpportunityListEntity
import io.garvotix.exchange.dashboard.earn.entity.Reward
import io.garvotix.exchange.dashboard.earn.ui.overview.EarnOverViewFragment
import io.garvotix.exchange.dashboard.earn.utils.EarnUtils.PrincipalReward
import io.garvotix.exchange.utils.DecimalUtil
import java.math.BigDecimal

/**
 * Background work on the earn overview with its inputs. kind picks the task.
 */
class EarnProjectionTask(
    @JvmField val products: List<*>?,
    @JvmField val opportunities: List<*>?,
    @JvmField val fragment: EarnOverViewFragment,
    @JvmField val rewards: List<Reward>,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Kind 3: projects the coming year of rewards of everything the user holds in earn and draws
     * it after the reward history. Each held product earns on its USDT value at its APY, with its
     * own compounding, or by the tiers of the matching opportunity when it has tiers; the daily
     * figures of all products are added up. The chart then shows the chosen period.
     */
    override fun run() {
        val days = 365
        val daily = Array(days) { BigDecimal.ZERO }
        val total = Array(days) { BigDecimal.ZERO }
        val dailyTotal = Array(days) { BigDecimal.ZERO }
        for (entity in products.orEmpty()) {
            val balance = entity as? EarnAccountBalanceEntity ?: continue
            for (product in balance.earnProducts.orEmpty()) {
                var held = BigDecimal.ZERO
                for (item in product.balances) {
                    held = held.add(DecimalUtil.getSafeBigDecimal(item.total))
                }
                val principal = held.multiply(DecimalUtil.getSafeBigDecimal(product.priceInUSDT))
                    .stripTrailingZeros().toPlainString()
                val tiers = opportunities.orEmpty()
                    .mapNotNull { it as? EarnOpportunityListEntity }
                    .flatMap { it.products }
                    .firstOrNull { it.asset.equals(product.asset, ignoreCase = true) }
                    ?.tieredSettings
                val schedule: List<PrincipalReward> = if (tiers.isNullOrEmpty()) {
                    EarnRewardCalculator.compoundRewardSchedule(days, principal, product.estApy, product.isCompound)
                } else {
                    EarnRewardCalculator.tieredRewardSchedule(tiers, days, principal, product.isCompound)
                }
                for (day in 0 until minOf(days, schedule.size)) {
                    daily[day] = daily[day].add(DecimalUtil.getSafeBigDecimal(schedule[day].dailyRewards))
                    total[day] = total[day].add(DecimalUtil.getSafeBigDecimal(schedule[day].totalRewards))
                    dailyTotal[day] = dailyTotal[day].add(DecimalUtil.getSafeBigDecimal(schedule[day].dailyTotal))
                }
            }
        }
        val projection = (0 until days).map {
            PrincipalReward(
                daily[it].stripTrailingZeros().toPlainString(),
                total[it].stripTrailingZeros().toPlainString(),
                dailyTotal[it].stripTrailingZeros().toPlainString()
            )
        }
        fragment.assetList.clear()
        fragment.assetList.addAll(projection)
        // The recorded days shown are the period plus today, except for a whole year.
        val periodDays = fragment.periodDays
        val recorded = rewards.takeLast(if (periodDays == 365) periodDays else periodDays + 1)
        fragment.updateRewardHistory(projection.take(periodDays), recorded)
    }
}
