package io.garvotix.exchange.trading.ui.entity

import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderEntity
import io.garvotix.exchange.utils.DecimalUtil
import kotlinx.coroutines.F
import kotlinx.coroutines.G
import app.auth.session.UserSession
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Merges with the default isCopySplit = false, so isolated and cross positions of the same symbol
 * and side are combined.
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
            // Not logged in yields an empty list. A null isCopy keeps both copy and non-copy
            // positions.
            it.hasPos() && UserSession.instance.isLoggedIn() && (isCopy == null || it.isFollowOrder == isCopy)
        }
        .filter {
            symbol == null || it.symbol == symbol
        }

/**
 * 获取可转出
 */
fun FuturesAllPosition?.getTraderMaxTransferable() : String {
    if (this == null) {
        return "0"
    }
    // Without a USDT collateral entry nothing is transferable.
    val usdt = this.collaterals.find { it.asset.equals("USDT", ignoreCase = true) } ?: return "0"
    val usdtR = this.collaterals.find { it.isUsdtR }
    val discountCoefficient = usdtR?.discountFactor.G()
    val price = usdt.referencePrice.G().multiply(usdt.discountFactor.G())
    val maxTransferable = if (price == BigDecimal.ZERO) {
        BigDecimal.ZERO
    } else {
        // Free margin minus the USDT balance times the USDT-R discount factor, divided by price
        // and rounded down at 15 places.
        this.getGroupFreeMargin().F().subtract(usdt.balance.G().multiply(discountCoefficient))
            .divide(price, 15, RoundingMode.DOWN)
    }
    // Clamped to [0, USDT balance], then cut down to 9 decimals. For example, 1.2345678919 becomes
    // "1.234567891".
    return kotlin.math.max(0.0, kotlin.math.min(DecimalUtil.getSafeDouble(usdt.balance), maxTransferable.toDouble()))
        .F().setScale(9, RoundingMode.DOWN).stripTrailingZeros()
        .toPlainString()
}

/**
 * 合并同币种同方向的张数
 */
fun List<Contracts>.mergeSymbolSameSide(isCopySplit: Boolean? = false): List<Contracts> = this.let { list ->
    val resultMap = mutableMapOf<String, Contracts>()
    // Isolated positions pass through unmerged and come first in the result. Only cross positions
    // are combined.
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
            // The key joins symbol and side. The first contract of a key keeps its other fields
            // through copy.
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
        // mutableMapOf keeps insertion order, so results follow each key's first appearance.
        return resultMap.values.toList()
    }
}

/**
 * 合并两个持仓
 */
fun Contracts?.merge(contract: Contracts): Contracts {
    if (this == null) {
        return contract
    }
    val positionSummary = this.position.G().add(contract.position.G())
    // Weighted average with 8 places, HALF_UP. For example, 2 at 100 and 3 at 110 give (200 + 330)
    // / 5 = 106.
    val avgOpenPriceSummaryFinal = if (positionSummary == BigDecimal.ZERO) {
        "0.00"
    } else {
        val bigDecimal0 = this.avgOpenPrice.G().multiply(this.position.G())
        val bigDecimal1 = contract.avgOpenPrice.G().multiply(contract.position.G())
        val avgOpenPriceSummary =
            bigDecimal0.add(bigDecimal1).divide(positionSummary, 8, RoundingMode.HALF_UP)
        avgOpenPriceSummary.stripTrailingZeros().toPlainString()
    }
    // The later creation time wins.
    val createAt = kotlin.math.max(this.createAt, contract.createAt)
    val positionSummaryFinal = positionSummary.stripTrailingZeros().toPlainString()
    val isolatedMargin = this.isolatedMargin.G().add(contract.isolatedMargin.G()).stripTrailingZeros().toPlainString()//仓位保证金价值
    return this.copy(
        avgOpenPrice = avgOpenPriceSummaryFinal,
        isolatedMargin = isolatedMargin,
        position = positionSummaryFinal,
        createAt = createAt,
    )
}

/**
 * Isolated orders are kept as-is and placed before the merged cross orders.
 */
fun List<TraderOrderEntity>.handleMergeSymbolSameSide(): List<TraderOrderEntity> {
// 1. 将逐仓、全仓的 OrderEntity 分拣出来
    val isolatedOrder = mutableListOf<TraderOrderEntity>()
    val crossOrderList = mutableListOf<TraderOrderEntity>()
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

    val sum1 = this.avgOpenPx.G().multiply(this.position.G())
    val sum2 = traderOrderEntity.avgOpenPx.G().multiply(traderOrderEntity.position.G())
    // Same position-weighted average as for Contracts, with 8 places, HALF_UP.
    val avgOpenPx = sum1.add(sum2).divide(this.position.G().add(traderOrderEntity.position.G()),8, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()//开仓均价

    // The latest openTime is kept.
    val updateTs = kotlin.math.max(this.openTime, traderOrderEntity.openTime)//开仓时间
    val roi =
        this.unrealizedPnl.G().add(traderOrderEntity.unrealizedPnl.G()).stripTrailingZeros().toPlainString()

    val pl = this.position.G().add(traderOrderEntity.position.G()).stripTrailingZeros().toPlainString()

    val isolatedMargin =
        this.collateral.G().add(traderOrderEntity.collateral.G()).stripTrailingZeros().toPlainString()

    return this.copy(
        openTime = updateTs,
        position = pl,
        avgOpenPx = avgOpenPx,
        unrealizedPnl = roi,
        collateral = isolatedMargin
    )
}
