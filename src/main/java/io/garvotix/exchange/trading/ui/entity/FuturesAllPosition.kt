/*
 * Holds one futures account snapshot (collaterals, per-symbol contract positions, loss deductions
 * and an optional coupon) and derives margin, balance, order-size and liquidation figures from it.
 * Collateral value (balance × referencePrice × discountFactor) plus isolated margins forms the
 * total margin. Unrealized losses, position and order initial margins and coupon usage are layered
 * on top to give free margin, which getMaxOrderSize turns into a size cap. Liquidation estimates
 * pick a formula by margin type (isolated, cross one-way, cross hedge or multi), and in multi mode
 * contracts sharing symbol and side are merged first. Top-level extensions filter and merge
 * positions and trader orders by symbol and side, and compute a USDT transfer limit from free
 * margin.
 */
package io.garvotix.exchange.trading.ui.entity

import android.text.TextUtils
import androidx.room.AppHelpers
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.futures.util.MarginType
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderEntity
import kotlinx.coroutines.toDecimal
import kotlinx.coroutines.toDecimalOrZero
import app.auth.session.UserSession

/**
 * contracts can hold several entries per symbol and side, and many lookups below take only the
 * first contract of a symbol to decide its mode.
 */
class FuturesAllPosition(
    var ac: String,
    var accountId: String,
    var accountRole: String,
    var collaterals: List<Collateral>,
    var contracts: List<Contracts>,
    var lossDeductions: List<LossDeductionsEntity>?,
    var matchCoupon: MatchCoupon?
) : Serializable {
    /**
     * 根据symbol返回第一个匹配的合约
     */
    fun getContracts(symbol: String): Contracts? {
        return contracts.find { it.symbol == symbol }
    }

    /**
     * 根据symbol返回多仓
     * 多重保证金模式下合并同方向的所有仓位
     */
    fun getContractsLong(symbol: String): Contracts? {
        // Non-multi returns the first LONG contract of the symbol; multi merges every LONG
        // contract of it through mergeList and gives null when there is none. Whether the symbol
        // counts as multi is decided by its first contract.
        val list = contracts.filter { it.symbol == symbol }
        return if (!isMulti(symbol)) {
            list.find { it.side == "LONG" }
        } else {
            contracts.filter { it.symbol == symbol && it.side == "LONG" }.mergeList()
        }
    }

    /**
     * 根据symbol返回空仓
     * 多重保证金模式下合并同方向的所有仓位
     */
    fun getContractsShort(symbol: String): Contracts? {
        // Mirror of getContractsLong for the SHORT side.
        val list = contracts.filter { it.symbol == symbol }
        return if (!isMulti(symbol)) {
            list.find { it.side == "SHORT" }
        } else {
            contracts.filter { it.symbol == symbol && it.side == "SHORT" }.mergeList()
        }
    }

    /**
     * 双仓模式下专用
     * 双仓模式下，多开委托,返回多仓
     * 空开委托，返回空仓
     */
    private fun getHedgeContracts(symbol: String, side: String): Contracts? {
        // Same lookup as getContractsLong/Short for whichever side string is passed;
        // getMaxOrderSize uses it to pick the side an order lands on.
        val list = contracts.filter { it.symbol == symbol && it.side == side }
        return if (!isMulti(symbol)) {
            list.find { it.side == side }
        } else {
            contracts.filter { it.symbol == symbol && it.side == side }.mergeList()
        }
    }

    /**
     * 合并多个仓位：数量求和，开仓均价按开仓名义价值加权
     */
    private fun List<Contracts>.mergeList(): Contracts? {
        // Keeps every field of the first contract and replaces only position and avgOpenPrice.
        // Example: positions 2 and 3 with openNotional 200 and 330 give position 5 and
        // avgOpenPrice 530 / 5 = 106. Sums run in Double and pass through toString, so each
        // BigDecimal takes the printed decimal value rather than the binary one.
        if (isEmpty()) return null
        val list = ArrayList<Contracts>()
        list.addAll(this)
        val merged = list[0].copy()
        var totalPosition = 0.0
        var totalOpenNotional = 0.0
        list.forEach {
            totalPosition += DecimalUtil.getSafeDouble(it.position)
            totalOpenNotional += it.openNotional
        }
        merged.position = BigDecimal(totalPosition.toString()).stripTrailingZeros().toPlainString()
        // A zero total would divide by zero, so the price falls back to "0".
        if (totalPosition != 0.0) {
            merged.avgOpenPrice =
                BigDecimal((totalOpenNotional / totalPosition).toString()).stripTrailingZeros().toPlainString()
        } else {
            merged.avgOpenPrice = "0"
        }
        return merged
    }

    /**
     * 根据symbol返回对应合约的所有仓位
     */
    fun getContractsBySymbol(symbol: String): List<Contracts> {
        return contracts.filter {
            it.symbol == symbol
        }
    }

    /**
     * 当前张号需要的初始保证金
     * @param price 价格
     * @param number 张号
     * @param markPrice 标记价格
     * @param couponRatio 抵用券占比
     * @param leverage 杠杠
     */
    private fun contractOpenInitialMargin(
        price: BigDecimal,
        number: BigDecimal,
        markPrice: BigDecimal,
        couponRatio: BigDecimal,
        leverage: BigDecimal
    ): BigDecimal {
        // Initial margin is |price × number| / leverage plus any positive number × (price −
        // markPrice), all divided by 1 + couponRatio. Example: price 100, number 2, markPrice 90,
        // leverage 10, couponRatio 0.25 gives (200 / 10 + 2 × 10) / 1.25 = 32.
        val notionalValue = BigDecimalUtils.bigDecimal(abs(price.multiply(number).toDouble()))
        // A zero or negative product is floored to zero, so only a positive gap adds margin.
        val profit = (number.multiply(price - markPrice)).let { if (it <= BigDecimal.ZERO) BigDecimal.ZERO else it }
        return notionalValue.divide(leverage, 15, RoundingMode.HALF_UP).add(profit)
            .divide(BigDecimal.ONE.add(couponRatio), 15, RoundingMode.HALF_UP)
    }

    /**
     * 至多需要计入的有效抵用券（最多为总保证金额度）
     */
    private fun getEffectiveCoupon(): Double {
        // Caps the coupon total at the total margin, which is cross collateral value plus isolated
        // margins.
        return min(getGroupCrossTotalMargin() + getTotalIsolateMargin(), DecimalUtil.getSafeDouble(matchCoupon?.total))
    }

    /**
     * 该对冲组合初始保证金
     */
    private fun getGroupInitialMargin(): Double {
        return this.getGroupCrossPositionInitialMargin()
    }


    /**
     * 该对冲组合总保证金额度
     */
    private fun getGroupTotalMargin(): Double {
        return this.getGroupCrossTotalMargin() + getTotalIsolateMargin()
    }

    /**
     * 总逐仓保证金
     */
    private fun getTotalIsolateMargin(): Double {
        // Sums isolatedMargin over every contract not in cross mode, whether or not it still holds
        // a position.
        var res = 0.0
        contracts.forEach {
            if (!it.isCross) res += DecimalUtil.getSafeDouble(it.isolatedMargin)
        }
        return res
    }


    /**
     * 该对冲组合所用全仓保证金
     */
    private fun getGroupCrossPositionInitialMargin(): Double {
        // Only contracts with a position or an open order contribute. Cross contracts add their
        // position initial margin, and order initial margin is added on top.
        val usedPosition = contracts.filter { it.hasPos() || it.hasOrder() }
        var res = 0.0
        //多重逐仓使用
        if (usedPosition.any { it.isMulti }) {
            // In multi mode contracts sharing symbol and side form one group: each cross member
            // adds its position margin, but only the group's last contract adds its order margin,
            // once per group.
            val mergerMapByMarginMode =
                usedPosition.groupBy { "${it.symbol}${it.side}" }
            mergerMapByMarginMode.forEach { (_, arrays) ->
                arrays.forEach {
                    if (it.isCross) {
                        res += it.contractPositionInitialMargin
                    }
                }
                res += arrays.last().contractOrderInitialMargin
            }
        } else {
            usedPosition.forEach {
                if (it.isCross) {
                    res += it.contractPositionInitialMargin
                }
                res += it.contractOrderInitialMargin
            }
        }
        return res
    }


    /**
     * 总的全仓保证金
     *抵押资产名义价值·抵押率之和&抵押品有效总额
     */
    private fun getGroupCrossTotalMargin(): Double {
        // Each collateral contributes balance × referencePrice × discountFactor. The USDTR entry
        // (matched ignoring case) is held apart and added after the loop; if several match, only
        // the last counts because its values are assigned, not summed. Example: 100 USDT at price
        // 1 with factor 0.95 plus 50 USDTR at 1 with factor 0.5 gives 95 + 25 = 120.
        var result = 0.0
        var usdtrBalance = 0.0
        var discount = 0.0
        collaterals.forEach {
            if (it.asset.equals("usdtr", true)) {
                usdtrBalance = DecimalUtil.mul2Double(it.balance, it.referencePrice)
                discount = DecimalUtil.getSafeDouble(it.discountFactor)
            } else {
                result += DecimalUtil.mul(
                    DecimalUtil.mul2Double(it.balance, it.referencePrice),
                    DecimalUtil.getSafeDouble(it.discountFactor)
                )
            }
        }
        result += usdtrBalance * discount
        return result
    }

    /**
     * 获取有效总资产
     * （未实现盈亏<0 ?未实现盈亏:0）+总的全仓保证金
     * 多重保证金模式下按symbol+side合并全仓仓位计算未实现盈亏
     */
    private fun getGroupEffectiveTotalMargin(): Double {
        // Only losses lower the total: each unrealized PnL enters as min(0, pnl), so gains are
        // ignored. Example: cross PnLs of −30 and +50 with 1000 of cross collateral give 970.
        var groupUnrealizedLoss = 0.0
        // When any contract is multi, cross positions of one symbol and side are summed into one
        // size and priced with the first one's markPrice and referenceCost; isolated members are
        // left out, and a group without cross members adds nothing.
        if (contracts.any { it.isMulti }) {
            contracts.filter { it.hasPos() }
                .groupBy { "${it.symbol}${it.side}" }
                .forEach {
                    val cross = it.value.filter { c -> c.isCross }
                    var totalSize = BigDecimal.valueOf(0)
                    //逐仓仓位不参与
                    cross.forEach { c ->
                        totalSize += c.position.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    }
                    if (cross.isNotEmpty()) {
                        val g = cross[0]
                        val wsUnrealizedPnl = g.getWSUnrealizedPnl(g.markPrice, totalSize.toPlainString(), g.referenceCost)
                        groupUnrealizedLoss += min(0.0, wsUnrealizedPnl)
                    }
                }
        } else {
            contracts.filter { it.hasPos() && it.isCross }
                .forEach {
                    groupUnrealizedLoss += min(0.0, it.WSUnrealizedPnl)
                }
        }
        return groupUnrealizedLoss + getGroupCrossTotalMargin()
    }

    /**
     * 获取可用余额(U)
     * 有效总资产 - 该对冲组合初始保证金，不小于0
     */
    fun getGroupFreeMargin(): Double {
        // Example: effective total 970 and initial margin 300 give 670; an initial margin above
        // the effective total gives 0.
        return max(0.0, getGroupEffectiveTotalMargin() - this.getGroupInitialMargin())
    }

    /**
     *获取可用余额（抵用券）
     * 有效总资产 + 有效抵用券 - 使用的抵用券 - 该对冲组合初始保证金
     *  为负数时给0
     */
    fun getGroupFreeMarginCoupon(): Double {
        // Adds the capped coupon and removes the share already taken by isolated margins
        // (getUsedCoupon) before subtracting initial margin, flooring at 0.
        return max(
            0.0,
            getGroupEffectiveTotalMargin() + getEffectiveCoupon() - getUsedCoupon() - this.getGroupInitialMargin()
        )
    }

    /**
     * Coupon share attributed to isolated margin: total isolated margin × getCouponRatio. Example:
     * isolated 200 with ratio 0.1 gives 20.
     */
    private fun getUsedCoupon(): Double {
        return BigDecimalUtils.bigDecimal(getTotalIsolateMargin())
            .multiply(BigDecimalUtils.bigDecimal(getCouponRatio())).toDouble()
    }

    fun getCouponRatio(): Double {
        // Ratio of usable coupon to total margin at scale 15. When the total margin is zero the
        // BigDecimal division throws and the catch returns 0.0. Example: coupon 50 against margin
        // 1000 gives 0.05.
        return try {
            BigDecimalUtils.bigDecimal(getEffectiveCoupon())
                .divide(
                    BigDecimalUtils.bigDecimal(getGroupCrossTotalMargin() + getTotalIsolateMargin()),
                    15,
                    RoundingMode.HALF_UP
                )
                .toDouble()
        } catch (e: Throwable) {
            0.0
        }
    }

    /**
     * Values every collateral at balance × referencePrice with no discount factor, then adds
     * isolated margins and the unrealized PnL of all open positions.
     */
    fun getNetAsset(): Double {
        var pureAssets = 0.0
        collaterals.forEach {
            pureAssets += DecimalUtil.mul2Double(it.balance, it.referencePrice)
        }
        pureAssets += getTotalIsolateMargin()
        return pureAssets + groupUnrealizedPnl()
    }

    private fun groupUnrealizedPnl(cross:Boolean=false):Double{
        // Splits open positions into cross and isolated. Cross positions of one symbol and side
        // are valued as the sum of position × markPrice plus the group's last referenceCost; for
        // example position 2 at mark 100 with referenceCost −180 gives 20. Isolated positions add
        // their WSUnrealizedPnl only when cross is false; getCrossMarginBalance,
        // getCrossMarginRate and getGroupValue pass true to leave them out.
        val (cc, ccl) = contracts.filter { it.hasPos() }
            .partition { it.isCross }
        var pnl = 0.0
        cc.groupBy { "${it.symbol}${it.side}" }.forEach {
            it.value.forEach { c ->
                pnl += c.posDouble * c.markPrice.toDouble()
            }
            pnl += it.value.last().referenceCost.toDouble()
        }
        if(!cross){
            ccl.forEach{
                pnl += it.WSUnrealizedPnl
            }
        }

        return pnl
    }


    /**
     * New total margin
     * balance ( usd) + Unrealized P&L at Mark Price
     */
    /** Notional of every position in the account, long and short alike. */
    fun getGroupPositionNotional(): Double = contracts.sumOf { kotlin.math.abs(it.contractPositionNotional) }

    /** The profit or loss of every position, each valued at its last price. */
    fun getGroupPnlWithLastPrice(): Double = contracts.sumOf { it.pnlWithLastPrice }

    /**
     * Unlike getNetAsset this applies discount factors to collateral; it then adds isolated
     * margins and the unrealized PnL of every open position.
     */
    fun getAccountTotalMargin(): Double {
        return getGroupCrossTotalMargin() + getTotalIsolateMargin() + groupUnrealizedPnl()
    }

    /**
     * 全仓抵押品总额 + 全仓保证金下全仓的未实现盈亏 (按标记价格计算）
     */
    fun getCrossMarginBalance(): Double {
        return getGroupCrossTotalMargin() + groupUnrealizedPnl(true)
    }

    /**
     * 全仓总维持保证金/全仓保证金余额
     */
    fun getCrossMarginRate(): Double {
        // Plain Double division, so a zero cross balance yields Infinity or NaN instead of
        // throwing. Example: maintenance 20 over balance 1000 gives 0.02.
        return getCrossTotalMaintenanceMargin() / (getGroupCrossTotalMargin() + groupUnrealizedPnl(true))
    }

    /**
     * 全仓总维持保证金
     */
    fun getCrossTotalMaintenanceMargin(): Double {
        var cMargin = 0.0
        // Considers only cross contracts with a position or order. If any is multi, each symbol
        // adds the maintenance margin of its merged long and merged short from
        // getContractsLong/Short, which in multi mode merge every contract of that symbol and
        // side, not only the filtered ones; otherwise each filtered contract adds its own.
        contracts.filter {
            it.isCross && (it.hasPos() || it.hasOrder())
        }.apply {
            if (any { it.isMulti }) {
                groupBy { "${it.symbol}" }.forEach {
                    cMargin += getContractsLong(it.key)?.contractMaintenanceMargin ?: 0.0
                    cMargin += getContractsShort(it.key)?.contractMaintenanceMargin ?: 0.0
                }
            } else {
                forEach {
                    cMargin += it.contractMaintenanceMargin
                }
            }
        }
        return cMargin
    }

    fun getSymbolMarginType(symbol: String?): MarginType {
        // The first contract of the symbol decides; a symbol with no contract reads as CROSSED.
        return contracts.find { it.symbol == symbol }?.marginTypeEnum ?: MarginType.CROSSED
    }

    /**
     * 全仓抵押品总额 + 全仓的未实现盈亏
     */
    fun getGroupValue(): Double {
        // Same sum as getCrossMarginBalance; the cross liquidation estimates use it as their
        // margin term.
        return getGroupCrossTotalMargin() + groupUnrealizedPnl(true)
    }

    /**
     * 获取对应张号占用的逐仓保证金
     */
    private fun getIsolateGroupValue(originContract: Contracts, contract: Contracts): Double {
        // Estimates the isolated margin left after applying contract to originContract, less a
        // fee. currentPosUnrealizedPnl is position × markPrice + referenceCost of the existing
        // position.
        val currentPositionValue =
            DecimalUtil.getSafeDouble(originContract.position) * DecimalUtil.getSafeDouble(originContract.markPrice)
        val currentPosUnrealizedPnl = currentPositionValue + DecimalUtil.getSafeDouble(originContract.referenceCost)
        // Only in one-way mode (neither hedge nor multi) does an opposite side net against the
        // position; the two sizes are then added as signed decimals.
        val isSingleOrderPub = !originContract.isHedge && !originContract.isMulti
        //单仓模式下与原仓位方向相反
        val isReverse = isSingleOrderPub && !originContract.side.equals(contract.side, true)
        val posStrBD: String =
            if (isReverse) {
                BigDecimalUtils.bigDecimal(contract.position)
                    .add(BigDecimalUtils.bigDecimal(originContract.position)).stripTrailingZeros().toPlainString()
            } else {
                BigDecimalUtils.bigDecimal(contract.position).stripTrailingZeros().toPlainString()
            }

        val estNtlCost: Double = contract.contractPositionNotional(posStrBD, contract.markPrice)

        val fundingRate = 0.0006
        // The fee is 0.0006 of the estimated notional and is subtracted from the final result.
        val positionFee = estNtlCost * fundingRate

        val leverage = BigDecimalUtils.bigDecimal(contract.leverage)
        // Example: notional 1000 at leverage 10 gives 100 of initial margin.
        val initialMargin = BigDecimalUtils.bigDecimal(estNtlCost).divide(
            leverage,
            15, RoundingMode.HALF_UP
        )
        val posSign = if (contract.isLong) BigDecimal.ONE else BigDecimal.ONE.negate()
        // Signed move from the original mark to the order's mark, times size and times +1 for long
        // or −1 for short; coerceAtLeast then drops losses so only a gain adds margin.
        val loss =
            BigDecimalUtils.bigDecimal(contract.markPrice).subtract(BigDecimalUtils.bigDecimal(originContract.markPrice))
                .multiply(BigDecimalUtils.bigDecimal(posStrBD).abs())
                .multiply(posSign)//（标记价格-原仓位标记价格）*数量*方向
        val profit = loss.toDouble().coerceAtLeast(0.0)

        val effectProfitPrice = initialMargin.add(BigDecimalUtils.bigDecimal(profit))//有效保证金 （初始保证金+浮动盈利）不得<0。

        // Divides by 1 + coupon ratio, as contractOpenInitialMargin does.
        val cMarginBD = effectProfitPrice.divide(
            BigDecimal.ONE.add(BigDecimalUtils.bigDecimal(getCouponRatio())),
            15, RoundingMode.HALF_UP
        )
        var result = cMarginBD
        var unRealPnl = 0.0
        // Hedge mode adds the isolated margin of the merged contract on the order's side plus the
        // existing unrealized PnL. Other modes add the original margin and PnL only when the order
        // is not reversing, because a reversed size is already netted into posStrBD.
        if (originContract.isHedge) {
            val currentIsoLogicRevert = if (contract.isLong) {
                getContractsLong(originContract.symbol)
            } else {
                getContractsShort(originContract.symbol)
            }
            result += currentIsoLogicRevert?.isolatedMargin?.let { BigDecimalUtils.bigDecimal(it) } ?: BigDecimal.ZERO
            unRealPnl = currentPosUnrealizedPnl
        } else {
            if (!isReverse) {
                result += BigDecimalUtils.bigDecimal(originContract.isolatedMargin)
                unRealPnl = currentPosUnrealizedPnl
            }
        }
        result += BigDecimalUtils.bigDecimal(unRealPnl)
        return result.toDouble() - positionFee
    }

    /**
     * 某symbol下持仓数量
     */
    fun getPosition(symbol: String): String {
        // Size of the first contract of the symbol, or "0" when there is none.
        return getContracts(symbol)?.position ?: "0"
    }

    /**
     * 某symbol下可下单最大数量
     */
    fun getMaxOrderSize(
        canUseMargin: Boolean = false,
        symbol: String,
        price: Double,
        tradingType: TradingType
    ): Double {
        // In hedge or multi mode the order lands on one side: buy maps to LONG and sell to SHORT,
        // and canUseMargin flips that mapping. No matching contract returns 0.0.
        val contracts =
            if (isHedge(symbol) || isMulti(symbol)) {
                val units = getHedgeContracts(
                    symbol,
                    if (canUseMargin) if (tradingType.isBuy) "SHORT" else "LONG"
                    else if (tradingType.isBuy) "LONG" else "SHORT"
                )
                    ?: return 0.0
                units
            } else {
                getContracts(symbol) ?: return 0.0
            }
        //持仓方向：1：多仓；-1：空仓；0：无仓位
        val posDirection =
            if (DecimalUtil.getSafeDouble(contracts.position) < 0) -1 else if (DecimalUtil.getSafeDouble(contracts.position) > 0) 1 else 0
        //委托方向：1：买；-1卖
        val orderDirection = if (tradingType.isBuy) 1 else -1
        // Open order notionals per side count against the same limits as the position.
        val totalSellOpenNotional = DecimalUtil.getSafeDouble(contracts.sellOpenOrderNotional)
        val totalBuyOpenNotional = DecimalUtil.getSafeDouble(contracts.buyOpenOrderNotional)

        //Q1 -按用户持仓最大值
        val mrs = AppHelpers.getFuturesConfig()
        // Tier list from the futures config; a null or empty list throws IllegalStateException.
        val marginRequirements = mrs.getMarginRequirements(symbol)


        val leverage = DecimalUtil.getSafeDouble(contracts.leverage)

        var maxNotionalValueLimits =
            if (marginRequirements.isNullOrEmpty()) throw IllegalStateException("MarginRequirement is not init") else
                DecimalUtil.getSafeDouble(marginRequirements[0].positionNotionalUpperBound)


        // Starts from the first tier's notional bound and raises it to the largest bound among
        // tiers whose leverage() is at least the contract's leverage. Example: tiers (leverage 20,
        // bound 50000) and (10, 200000) give 200000 at leverage 10 but 50000 at leverage 15.
        marginRequirements.forEach { marginRequirement ->
            if (marginRequirement.leverage() >= leverage && maxNotionalValueLimits < DecimalUtil.getSafeDouble(marginRequirement.positionNotionalUpperBound)) {
                maxNotionalValueLimits = DecimalUtil.getSafeDouble(marginRequirement.positionNotionalUpperBound)
            }
        }
        // (orderDirection − 1) / 2 and (orderDirection + 1) / 2 are Int divisions: a buy gives 0
        // and 1, a sell gives −1 and 0. A buy leaves bound − posDirection × notional − buy order
        // notional; a sell leaves bound + posDirection × notional − sell order notional. Example:
        // bound 10000, long notional 2000, buy orders 1000 leaves 7000, or 70 units at price 100.
        val order2MaxValueLimits: Double = (orderDirection - 1) / 2 * totalSellOpenNotional +
                (maxNotionalValueLimits - posDirection * contracts.contractPositionNotional * orderDirection) -
                (orderDirection + 1) / 2 * totalBuyOpenNotional
        val result1 = max(0.0, order2MaxValueLimits) / price
        //Q2
        val maxUnit = DecimalUtil.getSafeDouble(contracts.leverage) * getGroupFreeMarginCoupon()
        // The second cap adds max(0, (sell orders − buy orders − 2 × posDirection × notional) ×
        // direction) to the buying power and divides by price plus leverage × any amount by which
        // price exceeds mark in the order's direction. Example buy with leverage 10, free margin
        // 500, no position or orders, price 102, mark 100: 5000 / (2 × 10 + 102) ≈ 40.98, below
        // the first cap of about 98.
        val result2 = min(
            result1,
            (
                    max(
                        0.0,
                        (totalSellOpenNotional - totalBuyOpenNotional - contracts.contractPositionNotional * (posDirection * 2)) * orderDirection
                    ) +
                            maxUnit
                    ) /
                    (
                            max(0.0, (price - DecimalUtil.getSafeDouble(contracts.markPrice)) * orderDirection) *
                                    DecimalUtil.getSafeDouble(contracts.leverage) +
                                    price
                            )
        )

        return result2
    }


    /**
     * 获取维持保证金比例
     * 全仓：全仓的维持保证金比例（所有全仓合约的总维持保证金/全仓保证金余额）
     * 逐仓：逐仓合约的总维护保证金/账户逐仓余额
     */
    fun getMaintenanceMarginRate(contracts: Contracts): Double {
        // Cross contracts share the account-wide cross rate; an isolated one uses its own
        // maintenance margin over its isolatedMarginBalance.
        return if (contracts.isCross) {
            getCrossMarginRate()
        } else {
            contracts.contractMaintenanceMargin / contracts.isolatedMarginBalance
        }
    }

    fun getFollowPosCount(): Int {
        // Counts open positions whose sot is non-empty.
        return contracts.filter { it.hasPos() && !TextUtils.isEmpty(it.sot) }.size
    }

    fun getPositionCount(): Int {
        return contracts.count { it.hasPos() }
    }

    fun hasOrder(symbol: String? = null, isFollower: Boolean?): Boolean {
        return if (symbol.isNullOrEmpty()) {
            // A null isFollower applies no follower filter, otherwise isFollowOrder must equal it;
            // a null or empty symbol matches every symbol.
            contracts.any { it.hasOrder() && (isFollower?.let { fd -> it.isFollowOrder == fd } ?: true) }
        } else {
            contracts.any { it.hasOrder() && it.symbol == symbol && (isFollower?.let { fd -> it.isFollowOrder == fd } ?: true) }
        }
    }

    fun hasOrder(symbol: String? = null): Boolean {
        return if (symbol.isNullOrEmpty()) {
            contracts.any { it.hasOrder() }
        } else {
            contracts.any { it.hasOrder() && it.symbol == symbol }
        }
    }

    fun hasPos(symbol: String? = null): Boolean {
        return if (symbol.isNullOrEmpty()) {
            contracts.any { it.hasPos() }
        } else {
            contracts.any { it.hasPos() && it.symbol == symbol }
        }
    }

    fun isMulti(): Boolean {
        // all is true on an empty list, so an account without contracts reports multi.
        return contracts.all { it.isMulti }
    }

    fun isMulti(symbol: String): Boolean {
        // The first contract of the symbol decides, and false is returned when there is none;
        // isHedge below works the same way.
        return contracts.find { it.symbol == symbol }?.isMulti ?: false
    }


    fun isHedge(symbol: String): Boolean {
        return contracts.find { it.symbol == symbol }?.isHedge ?: false
    }

    fun isTrader(): Boolean {
        // True only when accountRole is exactly "ctFollower".
        return this.accountRole == "ctFollower"
    }

    fun onlyHasUSDTR() = collaterals.none {
        // True when no non-USDTR collateral has a positive balance; empty or null balances are
        // skipped, while a non-numeric one makes BigDecimal throw NumberFormatException.
        it.isUsdtR() == false && !it.balance.isNullOrEmpty() && BigDecimal(it.balance) > BigDecimal(0)
    }

    /**
     * 预估下单后的仓位强平价
     */
    fun getPositionEstimatedLiquidationPrice2(contract: Contracts, newContract: Contracts): String {
        // estNtlCost is the combined notional of position and new order; the fee is 0.0006 of the
        // new order's notional and reduces the cross margin.
        val estNtlCost = newContract.contractPositionNotional + contract.contractPositionNotional
        val fee = 0.0006*newContract.contractPositionNotional
        // Isolated contracts use only the new order's own margin; cross uses the group value and
        // picks the hedge/multi or one-way formula.
        val price: Double = if (contract.marginTypeEnum.isIsolated()) {
            placeEstimatedLiquidationPrice(contract, newContract)
        } else {

            val totalMa = getGroupValue() - fee
            //双仓or多仓
            if (contract.isHedge || contract.isMulti) {
                getLiquidationPriceByCrossHedge(contract, newContract, totalMa)
            } else {
                getLiquidationPriceByOneWay(contract, newContract, estNtlCost, totalMa)
            }
        }
        // Price scale comes from the product config and is 2 when absent.
        val scale = AppHelpers.getFuturesConfig().getProductFutures(contract.symbol)?.priceScale ?: 2

        // Infinity, NaN and negatives, including the −1.0 that openDoubleEstimatedLiquidationPrice
        // returns for zero sizes, show as "--"; valid prices are rounded down to the scale.
        return if (
            price != Double.POSITIVE_INFINITY
            && price != Double.NEGATIVE_INFINITY
            && price >= 0
            && !price.isNaN()
        ) {
            BigDecimal.valueOf(price).setScale(scale, RoundingMode.DOWN).toPlainString()
        } else "--"
    }

    /**
     * 单仓模式下预估强平价
     */
    private fun getLiquidationPriceByOneWay(
        contracts: Contracts,
        updateNtlCost: Contracts,
        estNtlCost: Double,
        ma: Double
    ): Double {
        // Solves (ma − longValue + shortValue) / ((mmrShort + 1) × |shortSize| + (mmrLong − 1) ×
        // |longSize|) from the first contract of the symbol. Example long only: ma 1000, size 100,
        // value 10000, mmr 0.01 gives −9000 / −99 ≈ 90.91. Without a contract every term stays 0,
        // giving NaN, which the caller shows as "--".
        val sameSymbolContracts = this@FuturesAllPosition.getContracts(contracts.symbol)
        var mmrLong = 0.0
        var mmrShort = 0.0
        var longEstPost = 0.0
        var shortEstPost = 0.0
        var longEstValue = 0.0
        var shortEstValue = 0.0
        if (sameSymbolContracts != null) {
            if (sameSymbolContracts.isLong) {
                // Same side: sizes add and the MMR is read at the combined notional estNtlCost.
                if (updateNtlCost.isLong) {
                    //方向相同
                    longEstPost = sameSymbolContracts.posDouble + updateNtlCost.posDouble
                    mmrLong = sameSymbolContracts.getMMR(estNtlCost)
                    longEstValue = estNtlCost
                } else {
                    //方向相反，按合并后的数量计算
                    val newPosition = BigDecimalUtils.bigDecimal(
                        updateNtlCost.position
                    ).add(
                        BigDecimalUtils.bigDecimal(sameSymbolContracts.position)
                    ).stripTrailingZeros().toPlainString()

                    // Opposite side: sizes are summed as signed decimals, the net notional is
                    // recomputed at the order's markPrice, and the result is placed on the short
                    // side.
                    val netCost = sameSymbolContracts.contractPositionNotional(newPosition, updateNtlCost.markPrice)
                    shortEstPost = BigDecimalUtils.bigDecimal(newPosition).toDouble()
                    mmrShort = sameSymbolContracts.getMMR(netCost)
                    shortEstValue = netCost
                }
            } else if (!updateNtlCost.isShort) {
                //方向相反，按合并后的数量计算
                val newPosition = BigDecimalUtils.bigDecimal(
                    updateNtlCost.position
                ).add(
                    BigDecimalUtils.bigDecimal(sameSymbolContracts.position)
                ).stripTrailingZeros().toPlainString()

                // Existing short with an order that is not short: sizes net the same way and the
                // result goes on the long side.
                val estNtlCost2 = sameSymbolContracts.contractPositionNotional(newPosition, updateNtlCost.markPrice)
                longEstPost = BigDecimalUtils.bigDecimal(newPosition).toDouble()
                mmrLong = sameSymbolContracts.getMMR(estNtlCost2)
                longEstValue = estNtlCost2
            } else {
                //方向相同
                shortEstPost = sameSymbolContracts.posDouble + updateNtlCost.posDouble
                // Both short: sizes add and the MMR is read at the combined notional.
                mmrShort = sameSymbolContracts.getMMR(estNtlCost)
                shortEstValue = estNtlCost
            }
        }
        return (ma - longEstValue + shortEstValue) /
                ((mmrShort + 1) * shortEstPost.absoluteValue + (mmrLong - 1) * longEstPost.absoluteValue)
    }

    /**
     * 全仓双仓或多重保证金模式下预估强平价
     */
    private fun getLiquidationPriceByCrossHedge(
        updateTradingType: Contracts,
        newTradingType: Contracts,
        ma: Double
    ): Double {
        //buy
        val longMmr: Double
        val longEstPost: Double
        val longEstValue: Double
        //sell
        val shortMmr: Double
        val shortEstPost: Double
        val shortEstValue: Double
        //双仓多仓
        val updateTradingLongType = getContractsLong(updateTradingType.symbol)
        //双仓空仓
        val updateTradingShortType = getContractsShort(updateTradingType.symbol)

        // Starts from the merged long and short of the symbol and adds the new order's notional
        // and size to its own side; the MMR is then read at the combined notional, and a side with
        // no existing contract gets MMR 0. Example: long notional 10000, size 100, new long 5000,
        // size 50, mmr 0.01, ma 2000 gives −13000 / −148.5 ≈ 87.54.
        var tempShortValue = updateTradingShortType?.contractPositionNotional ?: 0.0
        var tempLongValue = updateTradingLongType?.contractPositionNotional ?: 0.0

        if (newTradingType.isLong) {
            tempLongValue += newTradingType.contractPositionNotional
        }
        if (newTradingType.isShort) {
            tempShortValue += newTradingType.contractPositionNotional
        }
        longMmr = updateTradingLongType?.getMMR(tempLongValue) ?: 0.0
        shortMmr = updateTradingShortType?.getMMR(tempShortValue) ?: 0.0


        var tempLongPost: Double = updateTradingLongType?.posDouble ?: 0.0
        var tempShortPost = updateTradingShortType?.posDouble ?: 0.0

        if (newTradingType.isLong) {
            tempLongPost += newTradingType.posDouble
        }

        if (newTradingType.isShort) {
            tempShortPost += newTradingType.posDouble
        }


        //sell
        shortEstPost = tempShortPost
        longEstPost = tempLongPost
        shortEstValue = tempShortValue
        longEstValue = tempLongValue
        return (ma - longEstValue + shortEstValue) / ((1 + shortMmr) * shortEstPost.absoluteValue + (longMmr - 1) * longEstPost.absoluteValue)
    }

    /**
     * @param updateTradingType 原仓位数据
     * @param newTradingType 挂单数据
     *
     */
    private fun getLiquidationPriceByIsolateHedge(
        updateTradingType: Contracts,
        newTradingType: Contracts,
        ma: Double,
        mb: Double
    ): Double {
        //双仓多仓
        val updateTradingLongType = getContractsLong(updateTradingType.symbol)
        //双仓空仓
        val updateTradingShortType = getContractsShort(updateTradingType.symbol)

        //开多
        val longMmr: Double
        val shortEstPost: Double
        val longEstPost: Double
        val shortEstValue: Double
        val longEstValue: Double
        //开空
        val shortMma: Double
        // Only the new order's side is used: ma serves as that side's notional and MMR input, mb
        // as margin, and the size is the order's plus the merged existing size on that side, while
        // the other side is zeroed.
        if (newTradingType.isLong) {
            val ntlCostLongNew = ma
            longMmr = updateTradingLongType?.getMMR(ntlCostLongNew) ?: 0.0
            shortEstPost = 0.0
            longEstPost =
                newTradingType.posDouble + (updateTradingLongType?.posDouble ?: 0.0)
            shortEstValue = 0.0
            longEstValue = ma
            shortMma = 0.0
        } else {
            val ntlCostShortNew = ma

            shortMma = updateTradingShortType?.getMMR(ntlCostShortNew) ?: 0.0
            longEstPost = 0.0
            shortEstPost =
                newTradingType.posDouble + (updateTradingShortType?.posDouble ?: 0.0)
            shortEstValue = ma
            longEstValue = 0.0
            longMmr = 0.0

        }
        return (mb - longEstValue + shortEstValue) / ((1 + shortMma) * shortEstPost.absoluteValue + (longMmr - 1) * longEstPost.absoluteValue)
    }

    /**
     * 逐仓强平
     */
    private fun placeEstimatedLiquidationPrice(contracts: Contracts, newContract: Contracts): Double {

        // price holds the new order's notional. The margin comes from contractOpenInitialMargin at
        // the order's mark against the position's mark, less a 0.0006 fee on that notional.
        val price = newContract.contractPositionNotional.toBigDecimal()
        val post = newContract.position.toBigDecimal()
        val mmr = newContract.MMR.toBigDecimal()

        val feeRate = 0.0006.toBigDecimal()
        val fee: BigDecimal = price.multiply(feeRate)

        val adjusted =
            contractOpenInitialMargin(
                price = BigDecimalUtils.bigDecimal(newContract.markPrice),
                number = BigDecimalUtils.bigDecimal(newContract.position),
                markPrice = BigDecimalUtils.bigDecimal(contracts.markPrice),
                couponRatio = BigDecimalUtils.bigDecimal(getCouponRatio()),
                leverage = BigDecimalUtils.bigDecimal(newContract.leverage),
            )
        // Long maps to (margin − notional) / (|size| × (mmr − 1)), short to (margin + notional) /
        // (|size| × (mmr + 1)). Example long: margin 100, notional 1000, size 10, mmr 0.01 gives
        // −900 / −9.9 ≈ 90.91.
        return if (newContract.isLong) {
            openDoubleEstimatedLiquidationPrice(
                adjusted.subtract(fee),
                price,
                BigDecimal.ZERO,
                post,
                BigDecimal.ZERO,
                mmr,
                BigDecimal.ZERO
            )
        } else {
            openDoubleEstimatedLiquidationPrice(
                adjusted.subtract(fee),
                BigDecimal.ZERO,
                price,
                BigDecimal.ZERO,
                post,
                BigDecimal.ZERO,
                mmr
            )
        }
    }

    private fun openDoubleEstimatedLiquidationPrice(
        ma: BigDecimal,
        mb: BigDecimal,
        mma: BigDecimal,
        amount0: BigDecimal,
        amount1: BigDecimal,
        mmr0: BigDecimal,
        mmr1: BigDecimal
    ): Double {
        // Returns −1.0 when both sizes are zero; any other zero denominator makes divide throw
        // ArithmeticException. Otherwise the result is (ma − mb + mma) / (|amount0| × (mmr0 − 1) +
        // |amount1| × (mmr1 + 1)) at scale 15.
        return if (amount0.compareTo(BigDecimal.ZERO) == 0 && amount1.compareTo(BigDecimal.ZERO) == 0) -1.0 else (ma.subtract(
            mb
        ).add(mma)
            .divide(
                amount0.abs()
                    .multiply(mmr0.subtract(BigDecimal.ONE)).add(
                        amount1.abs()
                            .multiply(mmr1.add(BigDecimal.ONE))
                    ),
                15, RoundingMode.HALF_UP
            )
                ).toDouble()
    }

    /**
     * 获取仓位预估强平价格
     */
    fun getPositionEstimatedLiquidationPrice(contract: Contracts): String {
        var price: Double
        if (contract.marginTypeEnum.isIsolated()) {
            // Isolated: margin is isolatedMargin plus the position's unrealized PnL, and ratio is
            // (margin − maintenance) / notional. Example long: margin 110, maintenance 10,
            // notional 1000 gives 0.1; with MMR 0.01 and mark 100 the price is (1 − 0.1 / 0.99) ×
            // 100 ≈ 89.90.
            val positionValue =
                DecimalUtil.getSafeDouble(contract.markPrice) * DecimalUtil.getSafeDouble(contract.position)
            val unrealizedPnl = DecimalUtil.getSafeDouble(contract.referenceCost) + positionValue
            val mb = DecimalUtil.add(contract.isolatedMargin, unrealizedPnl.toString())
            val ratio = (mb.toDouble() - contract.contractMaintenanceMargin) / contract.contractPositionNotional
            price = if (contract.isShort) {
                //空仓
                (ratio / (contract.MMR + 1.0) + 1.0) * DecimalUtil.getSafeDouble(contract.markPrice)
            } else {
                //多仓
                (1.0 - ratio / (1.0 - contract.MMR)) * DecimalUtil.getSafeDouble(contract.markPrice)
            }
        } else if (contract.isHedge || contract.isMulti) {
            //双仓多仓
            val updateTradingLongType = getContractsLong(contract.symbol)
            //双仓空仓
            val updateTradingShortType = getContractsShort(contract.symbol)
            // Hedge or multi uses the getLiquidationPriceByCrossHedge formula without a new order,
            // fed by the merged long and short of the symbol.
            val longMmr = updateTradingLongType?.MMR ?: 0.0
            val shortMmr = updateTradingShortType?.MMR ?: 0.0
            val longNtlCost = updateTradingLongType?.contractPositionNotional ?: 0.0
            val shortNtlCost = updateTradingShortType?.contractPositionNotional ?: 0.0
            val totalMa = getGroupValue() - longNtlCost + shortNtlCost

            val longPost = updateTradingLongType?.posDouble ?: 0.0
            val shortPost = updateTradingShortType?.posDouble ?: 0.0
            price = totalMa / ((shortMmr + 1.0) * shortPost.absoluteValue + (longMmr - 1.0) * longPost.absoluteValue)
        } else {
            //全仓单仓
            val ratio = (getGroupValue() - getCrossTotalMaintenanceMargin()) / contract.contractPositionNotional
            // Cross one-way: the ratio uses the cross group value minus the total cross
            // maintenance margin instead of the position's own margin.
            price = if (contract.isShort) {
                (ratio / (contract.MMR + 1.0) + 1.0) * DecimalUtil.getSafeDouble(contract.markPrice)
            } else {
                (1.0 - ratio / (1.0 - contract.MMR)) * DecimalUtil.getSafeDouble(contract.markPrice)
            }
        }
        // NaN and negatives display as 0 here, while infinities still become "--".
        if (price.isNaN() || price < 0) price = 0.0
        val priceScale =
            AppHelpers.getFuturesConfig().getProductFutures(contract.symbol)?.priceScale ?: 2
        return if (price != Double.POSITIVE_INFINITY && price != Double.NEGATIVE_INFINITY) {
            BigDecimal.valueOf(price).setScale(priceScale, RoundingMode.DOWN).toPlainString()
        } else "--"
    }

    fun getEstPrice(symbol: String): String {
        // Same estimate as the hedge branch of getPositionEstimatedLiquidationPrice for a whole
        // symbol, with negatives and NaN clamped to 0.
        val u = getContractsLong(symbol)
        val d = getContractsShort(symbol)
        val mmrU = u?.MMR ?: 0.0
        val mmrD = d?.MMR ?: 0.0
        val cu = u?.contractPositionNotional ?: 0.0
        val cd = d?.contractPositionNotional ?: 0.0

        var estPrice = (getGroupValue() - cu + cd) /
                ((1 + mmrD) * (d?.posDouble ?: 0.0).absoluteValue + (mmrU - 1) * (u?.posDouble ?: 0.0).absoluteValue)
        if (estPrice < 0 || estPrice.isNaN()) {
            estPrice = 0.0
        }
        val scale = AppHelpers.getProductFutures(symbol)?.priceScale ?: 2
        // Here an infinite estimate returns "0" rather than "--", and the scale lookup goes
        // through AppHelpers.getProductFutures instead of getProductFutures.
        return if (estPrice != Double.POSITIVE_INFINITY && estPrice != Double.NEGATIVE_INFINITY) {
            BigDecimal.valueOf(estPrice).setScale(scale, RoundingMode.DOWN).toPlainString()
        } else "0"
    }

    fun hasIsoLatPos(): Boolean {
        // True when any contract is not cross, with or without a position.
        return this.contracts.any { Contracts -> !Contracts.isCross }
    }

    /**
     * Requires a coupon whose total reads above 0.
     */
    fun hasMatchCoupon(): Boolean = matchCoupon != null && DecimalUtil.getSafeDouble(matchCoupon?.total) > 0

    fun hasLossDeductions(): Boolean {
        return !lossDeductions.isNullOrEmpty()
    }

    /**
     * Sums availableAmount over all loss deductions, and gives 0 when the list is null or empty.
     */
    fun totalLossDeductions(): Double {
        var totalPrice = 0.0
        if (hasLossDeductions()) {
            lossDeductions?.forEach {
                totalPrice += DecimalUtil.getSafeDouble(it.availableAmount)
            }
        }
        return totalPrice
    }

    fun getUSDTR(): Double {
        // Returns the balance of the first collateral whose asset equals "USDTR" case-sensitively,
        // unlike the case-insensitive match in getGroupCrossTotalMargin, or 0.0 when none does.
        collaterals.forEach {
            if (TextUtils.equals(it.asset, "USDTR")) {
                return DecimalUtil.getSafeDouble(it.balance)
            }
        }
        return 0.0
    }
}

/**
 * Filters open positions by symbol and copy flag, then merges same symbol and side with
 * isCopySplit left false.
 */
fun FuturesAllPosition.mergeSymbolSameSide(
    symbol: String?,
    isCopy: Boolean?
): List<Contracts> =
    filterSymbol(symbol, isCopy).mergeSymbolSameSide()

fun FuturesAllPosition.filterSymbol(
    symbol: String?,
    isCopy: Boolean?
): List<Contracts> =
    this.contracts
        .filter {
            // Yields an empty list while the session is logged out. A null isCopy keeps copy and
            // own positions alike, and a null symbol keeps all symbols.
            it.hasPos() && UserSession.instance.isLoggedIn() && (isCopy == null || it.isFollowOrder == isCopy)
        }
        .filter {
            symbol == null || it.symbol == symbol
        }

/**
 * 获取可转出
 */
fun FuturesAllPosition?.getTraderMaxTransferable() : String {
    // A null account or a missing USDT collateral gives "0".
    if (this == null) {
        return "0"
    }
    val usdt = this.collaterals.find { it.asset.equals("USDT", ignoreCase = true) } ?: return "0"
    val usdtR = this.collaterals.find { it.isUsdtR }
    // The USDTR discount factor scales the USDT balance subtracted from free margin; price is USDT
    // referencePrice × its own discountFactor, and a zero price gives 0.
    val discountCoefficient = usdtR?.discountFactor.toDecimalOrZero()
    val price = usdt.referencePrice.toDecimalOrZero().multiply(usdt.discountFactor.toDecimalOrZero())
    val maxTransferable = if (price.compareTo(BigDecimal.ZERO) == 0) {
        BigDecimal.ZERO
    } else {
        this.getGroupFreeMargin().toDecimal().subtract(usdt.balance.toDecimalOrZero().multiply(discountCoefficient))
            .divide(price, 15, RoundingMode.DOWN)
    }
    // Clamped to the range from 0 to the USDT balance and cut to 9 decimals, rounding down.
    // Example: free margin 500, USDT balance 300, USDTR factor 0.5, USDT price and factor 1: (500
    // − 150) / 1 = 350, clamped to 300.
    return kotlin.math.max(0.0, kotlin.math.min(DecimalUtil.getSafeDouble(usdt.balance), maxTransferable.toDouble()))
        .toDecimal().setScale(9, RoundingMode.DOWN).stripTrailingZeros()
        .toPlainString()
}

/**
 * 合并同币种同方向的张数
 */
fun List<Contracts>.mergeSymbolSameSide(isCopySplit: Boolean? = false): List<Contracts> = this.let { list ->
    val resultMap = mutableMapOf<String, Contracts>()
    // Entries merge by a symbol + side key in a mutableMapOf, which keeps first-appearance order;
    // the first contract per key is kept and later ones are folded in with merge. With isCopySplit
    // true only non-isolated contracts merge, and isolated ones come first, unchanged.
    if (isCopySplit == true) {
        val isolatedMode = mutableListOf<Contracts>()
        val crossMode = mutableListOf<Contracts>()

            list.forEach {
                if (it.isolated) {
                    isolatedMode.add(it)
                } else {
                    crossMode.add(it)
                }
            }

        val crossModeResultList = mutableListOf<Contracts>()
        crossMode.forEach {
            val key = "${it.symbol}${it.side}"
            if (resultMap.containsKey(key)) {
                resultMap[key] = resultMap[key].merge(it)
            } else {
                resultMap[key] = it
            }
        }
        crossModeResultList.addAll(resultMap.values)

            return isolatedMode + crossModeResultList
    } else {
        list.forEach {
            val key = "${it.symbol}${it.side}"
            if (resultMap.containsKey(key)) {
                resultMap[key] = resultMap[key].merge(it)
            } else {
                resultMap[key] = it
            }
        }
        return resultMap.values.toList()
    }
}

/**
 * 合并两个持仓
 */
fun Contracts?.merge(contract: Contracts): Contracts {
    // A null receiver returns the other contract, so the first map lookup for a key seeds the
    // fold.
    if (this == null) {
        return contract
    }
    val positionSummary = this.position.toDecimalOrZero().add(contract.position.toDecimalOrZero())
    // The average price is weighted by position at scale 8, HALF_UP. Example: 2 at 100 and 3 at
    // 110 give 530 / 5 = 106.
    val avgOpenPriceSummaryFinal = if (positionSummary == BigDecimal.ZERO) {
        "0.00"
    } else {
        val bigDecimal0 = this.avgOpenPrice.toDecimalOrZero().multiply(this.position.toDecimalOrZero())
        val bigDecimal1 = contract.avgOpenPrice.toDecimalOrZero().multiply(contract.position.toDecimalOrZero())
        val avgOpenPriceSummary =
            bigDecimal0.add(bigDecimal1).divide(positionSummary, 8, RoundingMode.HALF_UP)
        avgOpenPriceSummary.stripTrailingZeros().toPlainString()
    }
    // Keeps the later createAt and sums isolated margins; every other field comes from the
    // receiver through copy.
    val createAt = kotlin.math.max(this.createAt, contract.createAt)
    val positionSummaryFinal = positionSummary.stripTrailingZeros().toPlainString()
    val isolatedMargin = this.isolatedMargin.toDecimalOrZero().add(contract.isolatedMargin.toDecimalOrZero()).stripTrailingZeros().toPlainString()//仓位保证金价值
    return this.copy(
        avgOpenPrice = avgOpenPriceSummaryFinal,
        isolatedMargin = isolatedMargin,
        position = positionSummaryFinal,
        createAt = createAt,
    )
}

fun List<TraderOrderEntity>.handleMergeSymbolSameSide(): List<TraderOrderEntity> {
// 1. 将逐仓、全仓的 OrderEntity 分拣出来
    val isolatedOrder = mutableListOf<TraderOrderEntity>()
    val crossOrderList = mutableListOf<TraderOrderEntity>()
    // Isolated orders pass through in their order; cross orders merge by symbol + side in
    // first-appearance order and follow them.
    this.forEach { order ->
        if (order.isIsolatedMode()) isolatedOrder.add(order) else crossOrderList.add(order)
    }
// 2. 合并全仓仓位
    val resultMap = mutableMapOf<String, TraderOrderEntity>()
    crossOrderList.forEach {
        val key = "${it.symbol}${it.side}"
        if (resultMap.containsKey(key)) {
            resultMap[key] = resultMap[key].merge(it)
        } else {
            resultMap[key] = it
        }
    }
    val mergedCrossOrderList = resultMap.values
// 3. 组合逐仓、全仓的 OrderEntity 重新输出
    return isolatedOrder + mergedCrossOrderList
}

/**
 * 合并两个持仓
 */
fun TraderOrderEntity?.merge(traderOrderEntity: TraderOrderEntity): TraderOrderEntity {
    if (this == null) {
        return traderOrderEntity
    }

    // The average open price is weighted by position at scale 8; unrealizedPnl, position and
    // collateral are summed, and the later openTime is kept.
    val sum1 = this.avgOpenPx.toDecimalOrZero().multiply(this.position.toDecimalOrZero())
    val sum2 = traderOrderEntity.avgOpenPx.toDecimalOrZero().multiply(traderOrderEntity.position.toDecimalOrZero())
    val avgOpenPx = sum1.add(sum2).divide(this.position.toDecimalOrZero().add(traderOrderEntity.position.toDecimalOrZero()),8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()//开仓均价

    val updateTs = kotlin.math.max(this.openTime, traderOrderEntity.openTime)//开仓时间
    val roi =
        this.unrealizedPnl.toDecimalOrZero().add(traderOrderEntity.unrealizedPnl.toDecimalOrZero()).stripTrailingZeros().toPlainString()

    val pl = this.position.toDecimalOrZero().add(traderOrderEntity.position.toDecimalOrZero()).stripTrailingZeros().toPlainString()

    val isolatedMargin =
        this.collateral.toDecimalOrZero().add(traderOrderEntity.collateral.toDecimalOrZero()).stripTrailingZeros().toPlainString()

    return this.copy(
        openTime = updateTs,
        position = pl,
        avgOpenPx = avgOpenPx,
        unrealizedPnl = roi,
        collateral = isolatedMargin
    )
}
