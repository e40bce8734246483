/*
 * Computes earn-product figures from decimal strings: day-by-day reward schedules at a flat APY or
 * across APY tiers, a USDT-weighted APY over holdings, a USDT total, a KAVA-USDX amount breakdown,
 * and an estimated APR for display. Amounts and rates arrive as strings, are worked as BigDecimal
 * through DecimalUtil or constructors, and are mostly returned as plain strings without trailing
 * zeros. The two schedule methods take everything from their arguments. The other methods read the
 * shared UserSession for pool balance, login state or KYC. estimateEarningApr also reads the
 * clock, so its result depends on when it is called.
 */
package earn.sort

import app.auth.session.UserSession
import app.cache.ConfigCacheRegistry
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.earn.entity.EligibleAssetsAvgParams
import io.garvotix.exchange.dashboard.earn.entity.Product
import io.garvotix.exchange.dashboard.earn.entity.TieredSetting
import io.garvotix.exchange.dashboard.earn.utils.EarnUtils.KavaUsdxAmountEntity
import io.garvotix.exchange.dashboard.earn.utils.EarnUtils.PrincipalReward
import io.garvotix.exchange.utils.DecimalUtil
import java.math.BigDecimal

/**
 * 理财收益计算：每日收益计划、加权年化收益率、USDT 估值与预估 APR。
 */
object EarnRewardCalculator {

    /* ──────────────────────────────────────────────────────────────
     * 每日奖励计划
     * ──────────────────────────────────────────────────────────────*/

    /**
     * 针对某笔认购/质押，生成每日的「数量日历」—— 共生成 [days] 日的明细。
     *
     * @param days      认购持续天数
     * @param principal 用户本金
     * @param apy       年化收益率
     * @param compound  true = 复利再投入；false = 固定（simple）累计
     * @return          长度为 [days] 的每日收益列表，每一项包含
     *                  （每日收益、累计收益、累计总额）。
     */
    @JvmStatic
    fun compoundRewardSchedule(
        days: Int,
        principal: String,
        apy: String,
        compound: Boolean
    ): ArrayList<PrincipalReward> {
        // One entry is appended per day, so the list has exactly days entries, and a days value of
        // zero or less gives an empty list.
        val dataList = arrayListOf<PrincipalReward>()
        var accumulatedReward = "0.0"
        // balance starts at principal and changes only when compound is true; otherwise every
        // day's reward is computed on the unchanged principal.
        var balance = principal
        for (index in 0 until days) {
            // A non-positive balance earns nothing. Otherwise the reward is balance × apy / 365,
            // truncated to 10 decimals; for example balance 1000 with apy 0.0365 gives 36.5 / 365
            // = 0.1.
            val reward = if (DecimalUtil.getSafeDouble(balance) <= 0) {
                "0.0"
            } else DecimalUtil.mulForBigDecimal(balance, apy)
                .divide(BigDecimal(365), 10, BigDecimal.ROUND_DOWN)
                .stripTrailingZeros()
                .toPlainString()

            // 当日累计收益
            accumulatedReward = DecimalUtil.add(reward, accumulatedReward)
                .stripTrailingZeros()
                .toPlainString()
            // 是否复利：将单日收益再投入本金，在下一次计算 apy
            if (compound) {
                balance = DecimalUtil.add(reward, balance)
                    .stripTrailingZeros()
                    .toPlainString()
            }

            // dailyTotal adds the running reward to the original principal, so in compound mode it
            // equals the balance after that day's reinvestment.
            dataList.add(
                PrincipalReward(
                    dailyRewards = reward,
                    totalRewards = accumulatedReward,
                    dailyTotal = DecimalUtil.add(principal, accumulatedReward)
                        .stripTrailingZeros()
                        .toPlainString()
                )
            )
        }
        return dataList
    }

    /* ──────────────────────────────────────────────────────────────
     * 分层计息计划
     * ──────────────────────────────────────────────────────────────*/

    /**
     * 针对分层（Tiered）认购，按用户资产档位逐步累计每日收益。
     * 每日收益 = 本金 × (单日档位年化 / 365)
     *
     * @param apyTiers  各档位配置
     * @param days      认购天数
     * @param principal 认购本金
     * @param compound  是否复利
     */
    @JvmStatic
    fun tieredRewardSchedule(
        apyTiers: List<TieredSetting>,
        days: Int,
        principal: String,
        compound: Boolean
    ): ArrayList<PrincipalReward> {
        val earnTotalAmount = arrayListOf<PrincipalReward>()

        // Running sum of the truncated daily rewards, used for totalRewards and dailyTotal.
        var allReward: BigDecimal = BigDecimal.ZERO

        var amount1 = principal // 每天的金额发生复利时的计算金额

        // Each day the amount fills the tiers in list order, each tier taking at most its band
        // width max − min, so the result depends on the tiers being listed from the lowest band
        // up.
        for (x in 0 until days) {
            var earnTotal = BigDecimal(amount1) // 用于每天计算的金额
            val pricesTmp = apyTiers.toList()
            var earnStartValue = BigDecimal.ZERO // 用于计算开始值
            for (priceTmp in pricesTmp) {
                if (earnTotal <= BigDecimal.ZERO) {
                    break
                }
                // Bounds are parsed with BigDecimal(String), so a non-numeric bound throws
                // NumberFormatException.
                val max = BigDecimal(priceTmp.tieredMaxBalanceAmount)
                val min = BigDecimal(priceTmp.tieredMinBalanceAmount)
                val originAmountGap = max.subtract(min)
                // With bands 0–1000 at 0.05 and 1000–5000 at 0.03, an amount of 1500 puts 1000 in
                // the first band and 500 in the second: 1000×0.05/365 + 500×0.03/365 ≈ 0.1781.
                val calculateAmount = if (earnTotal <= originAmountGap) {
                    earnTotal
                } else originAmountGap

                // 当前金额乘以年化除以365天
                val dailyRewardRate =
                    priceTmp.tieredRewardRatio.toBigDecimal().divide(
                        BigDecimal("365"),
                        15,
                        BigDecimal.ROUND_DOWN
                    )
                earnStartValue = earnStartValue.add(calculateAmount * dailyRewardRate)

                // The full band width is subtracted even when less was used, so the leftover drops
                // to zero or below and the check at the top of the loop stops before the next
                // tier.
                earnTotal = earnTotal.subtract(originAmountGap)
            }

            // The day's reward is truncated to 10 decimals before it is added, so totals are sums
            // of truncated values.
            val d0 = earnStartValue.setScale(10, BigDecimal.ROUND_DOWN)
            allReward = d0.add(allReward)

            val principalReward = PrincipalReward(
                dailyRewards = d0.toPlainString(),
                totalRewards = allReward.toPlainString(),
                dailyTotal = BigDecimal(principal).add(allReward).toPlainString()
            )
            earnTotalAmount.add(principalReward)

            // 是否复利
            if (compound) {
                // Compounding adds the truncated reward to the next day's amount; dailyTotal above
                // still starts from the original principal.
                amount1 = (d0.add(BigDecimal(amount1))).toPlainString()
            }
        }
        return earnTotalAmount
    }

    /* ──────────────────────────────────────────────────────────────
     * 加权滚动收益率
     * ──────────────────────────────────────────────────────────────*/

    /**
     * 基于各项持有产品的 USDT 等值 + 各产品实时 APY，
     * 计算整体加权年化收益率（weighted APR）。
     */
    @JvmStatic
    fun weightedApy(
        requests: List<EligibleAssetsAvgParams>,
        isCompound: Boolean
    ): String {
        // Sums each holding's amount × priceInUSDT, then converts the sum with divideByRateExact;
        // each holding below goes through the same conversion, so weights and total share one
        // unit.
        var totalAmount: BigDecimal = BigDecimal.valueOf(0)
        requests.forEach {
            totalAmount = totalAmount.add(DecimalUtil.mulForBigDecimal(it.amount, it.product.priceInUSDT))
        }
        val total = BigDecimal(BuySellFormat.divideByRateExact(totalAmount))
        // A total equal to BigDecimal.ZERO returns "0" before any division by it.
        if (total == BigDecimal.ZERO) {
            return "0"
        }
        var earnApr = "0"
        requests.forEach {
            val amount = DecimalUtil.mulForBigDecimal(it.amount, it.product.priceInUSDT)
            val usdtAmount = BuySellFormat.divideByRateExact(amount)
            val weight = usdtAmount.toBigDecimal()
            // 计算 amount / total 得到十位数的比例
            val div0 = weight.divide(total, 10, BigDecimal.ROUND_DOWN)
            // 产品配置下真实的 APY，取决于本金和是否复利两个因素
            val rate = it.product.getRealApy(usdtAmount, (isCompound && it.product.compoundable)).toString()
            // Each holding adds its share × its APY; holdings worth 300 and 700 at 0.10 and 0.05
            // give 0.3×0.10 + 0.7×0.05 = 0.065.
            val plus = div0.multiply(BigDecimal(rate))
            val add = plus.add(BigDecimal(earnApr))
            earnApr = add.stripTrailingZeros().toPlainString()
        }
        return earnApr
    }

    /* ──────────────────────────────────────────────────────────────
     * 总 USDT 估值
     * ──────────────────────────────────────────────────────────────*/

    /**
     * 将多笔持仓的本金价值统一换算为 USDT 总额，
     * 对 KAVA-USDX 使用汇率与 USDX 价格折算。
     */
    @JvmStatic
    fun totalUsdtValue(requests: List<EligibleAssetsAvgParams>): String {
        var totalAmount: BigDecimal = BigDecimal.valueOf(0)
        requests.forEach {
            // Asset names are compared ignoring case, so any casing of KAVA-USDX takes the second
            // branch.
            val amount: BigDecimal = if (!it.product.asset.equals("KAVA-USDX", ignoreCase = true)) {
                DecimalUtil.mulForBigDecimal(it.amount, it.product.priceInUSDT)
            } else {
                // A KAVA-USDX holding is worth amount × priceInUSDT plus its USDX equivalent:
                // amount / pool conversionRate, truncated to 10 decimals, priced at usdxPrice.
                val baseAmount = DecimalUtil.mulForBigDecimal((it.amount), (it.product.priceInUSDT))
                val poolBalance = UserSession.getPoolBalance()
                val amountUsdx = DecimalUtil.divide(it.amount, poolBalance.conversionRate).setScale(10, BigDecimal.ROUND_DOWN)
                amountUsdx.multiply(BigDecimal(it.product.usdxPrice)).add((baseAmount))
            }
            totalAmount = totalAmount.add((amount))
        }
        // Unlike weightedApy, the sum is returned without a divideByRateExact conversion.
        return totalAmount.stripTrailingZeros().toPlainString()
    }

    /* ──────────────────────────────────────────────────────────────
     * KAVA-USDX 特殊格式化
     * ──────────────────────────────────────────────────────────────*/

    /**
     * KAVA-USDX 认购时，同时返回本金（KAVA）、默认货币（USDT）、
     * 等值 USDX 数量、以及本金的 USDT 等值。
     */
    @JvmStatic
    fun buildKavaUsdxAmount(
        amount: String,
        product: Product,
        priceInUsdt: String
    ): KavaUsdxAmountEntity {
        val poolBalance = UserSession.getPoolBalance()
        // amount / ownedShares, to 10 decimals, is the user's share of the pool; times the pool's
        // base asset amount it becomes the KAVA amount.
        val ownedKavaAmount = DecimalUtil.div(amount, poolBalance.ownedShares, 10)
        val userAmount = BigDecimal(ownedKavaAmount).multiply(BigDecimal(poolBalance.baseAsset.amount))
        val usdt = userAmount.multiply(BigDecimal(priceInUsdt)).stripTrailingZeros().toPlainString()
        // The USDX amount is conversionRate × KAVA amount, formatted with the scale configured for
        // the USDX asset.
        val rate = ConfigCacheRegistry.getProductCache().getAssetScale("USDX")
        val usdx = DecimalUtil.mul2Str(
            poolBalance.conversionRate,
            userAmount.toPlainString(),
            rate
        )
        val realUserAmount = DecimalUtil.mulForBigDecimal(usdx, product.usdxPrice)
            .stripTrailingZeros()
            .toPlainString()

        // The KAVA amount with its USDT value, and the USDX amount with its value at usdxPrice.
        return KavaUsdxAmountEntity(
            kavaAmount = userAmount.stripTrailingZeros().toPlainString(),
            kavaAmountValue = usdt,
            usdxAmount = usdx,
            usdxAmountValue = realUserAmount
        )
    }

    /* ──────────────────────────────────────────────────────────────
     * 预估持有 APR
     * ──────────────────────────────────────────────────────────────*/

    /**
     * 计算产品持有预估 APR（用于 UI 展示）。
     *  1. 未登录：取产品声明 APR 与分层最高回报率中的较大值；
     *  2. 无 KYC 信息：按产品声明 APR；
     *  3. 入金 7 天内或 KYC 等级 >= 3，且有分层配置：按档位加权计算，否则按产品声明 APR；
     *  复利时使用复利后的预估 APR。
     *
     * @param amount           用户输入的认购金额
     * @param earning          当前累计收益
     * @param tieredSettings   分层档位配置
     * @param annualizedReturn 产品声明年化收益率
     * @param isCompounded     是否复利
     * @return                 估算的持有 APR 值
     */
    @JvmStatic
    fun estimateEarningApr(
        amount: String,
        earning: String,
        tieredSettings: List<TieredSetting>?,
        annualizedReturn: String,
        isCompounded: Boolean
    ): Double {
        var aprValue = BigDecimal.ZERO // 最终返回的加权 APR
        var remainingAmount = BigDecimal(amount) // 待分配到各档位的剩余金额

        // ── 未登录：展示产品声明年化收益率（如有）──
        if (!UserSession.instance.isLoggedIn) {
            // Logged-out users see the larger of the declared APR and the highest tier ratio; a
            // declared 0.05 with tiers at 0.08 and 0.03 shows 0.08.
            var valueNotLogin = DecimalUtil.getSafeBigDecimal(annualizedReturn).toDouble()

            // 如果分层配置中的回报率更高，取分层中的最大值
            if (!tieredSettings.isNullOrEmpty()) {
                val tiredMaxRatio = tieredSettings.map { it.tieredRewardRatio }.maxOf { ratio ->
                    DecimalUtil.getSafeDouble(ratio)
                }
                valueNotLogin = valueNotLogin.coerceAtLeast(tiredMaxRatio)
            }
            val comValueNotLogin = if (isCompounded)
                DecimalUtil.calCompoundEstApr(valueNotLogin.toString()).toDouble()
            else valueNotLogin
            return comValueNotLogin
        }

        // ── 已登录 ──
        val userInfo = UserSession.getUserKyc()
        // 1. KYC 信息为 null → 按产品声明 APR 处理
        if (userInfo == null) {
            val isNotNull = if (isCompounded)
                DecimalUtil.calCompoundEstApr(annualizedReturn).toBigDecimal()
            else annualizedReturn.toBigDecimal()
            aprValue = isNotNull
            return aprValue.toDouble()
        }

        // 2. 超过 7 天且 KYC 等级 < 3，或无分层配置 → 按产品声明 APR 处理
        val isNotNull =
            (System.currentTimeMillis() - UserSession.instance.user.initEarnDate) / (24 * 60 * 60 * 1000) <= 7 || userInfo.kycLevel >= 3
        val tiers = tieredSettings?.toList()
        if (!isNotNull || tiers.isNullOrEmpty()) {
            val value = if (isCompounded)
                DecimalUtil.calCompoundEstApr(annualizedReturn).toBigDecimal()
            else annualizedReturn.toBigDecimal()
            aprValue = aprValue.add((value))
            return aprValue.toDouble()
        }

        // ── 3. 按档位加权计算 ──
        val tieredEstimatedEarnings = BigDecimal(earning)

        // 3a. 若末档无上限值，补全上限为 Long.MAX_VALUE；
        // 否则追加一档（末档上限 ~ Long.MAX_VALUE），年化为产品声明 APR
        val settingsList = tiers.toMutableList()
        val lastTier = tiers.last()
        if (lastTier.tieredMaxBalanceAmount.isNullOrEmpty()) {
            lastTier.tieredMaxBalanceAmount = "9223372036854775807"
        } else {
            val complete = lastTier.copy().apply {
                this.tieredMinBalanceAmount = lastTier.tieredMaxBalanceAmount
                this.tieredMaxBalanceAmount = "9223372036854775807"
                this.tieredRewardRatio      = annualizedReturn
            }
            settingsList.add(complete)
        }

        // 3b. 消耗预估收益来匹配当前档位
        var surplusProfit = tieredEstimatedEarnings
        // With a tier 0–1000 at 0.10, the appended tier above it at a declared 0.05, earning 200
        // and amount 1500: the first tier has 800 left, giving 800/1500 × 0.10; the second takes
        // the remaining 700, giving 700/1500 × 0.05; about 0.0533 + 0.0233 = 0.0767.
        for (index in 0.until(settingsList.size)) {
            var tmp: BigDecimal = BigDecimal(settingsList[index].tieredMaxBalanceAmount)
                .subtract(BigDecimal(settingsList[index].tieredMinBalanceAmount))
            if (surplusProfit <= tmp) {
                tmp -= surplusProfit
                surplusProfit = BigDecimal.ZERO
            } else {
                surplusProfit -= tmp
                tmp = BigDecimal.ZERO
            }
            // 保证 总收益不会能超过 用户的本金
            if (remainingAmount < tmp) {
                tmp = remainingAmount
            }
            if (tmp > BigDecimal.ZERO) {
                val settingApr = if (isCompounded) {
                    DecimalUtil.calCompoundEstApr(settingsList[index].tieredRewardRatio)
                        .toBigDecimal()
                } else {
                    settingsList[index].tieredRewardRatio.toBigDecimal()
                }
                // Every share is divided by the full input amount, and capping at remainingAmount
                // keeps the shares summing to at most 1, so the result is a weighted average of
                // tier APRs.
                aprValue = aprValue.add(
                    (tmp.divide(BigDecimal(amount), 10, BigDecimal.ROUND_DOWN)
                        .multiply((settingApr))))
                remainingAmount -= tmp
            }
        }
        return aprValue.toDouble()
    }

}
