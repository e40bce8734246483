package io.garvotix.exchange.dashboard.earn.viewmodel

import io.garvotix.exchange.dashboard.earn.entity.EarnAccountBalanceEntity
import io.garvotix.exchange.utils.DecimalUtil

/**
 * Orders earn balances by their USDT value (available × priceInUSDT), largest first; equal
 * values fall back to the asset name, A to Z.
 */
class EarnAccountBalanceComparator : Comparator<EarnAccountBalanceEntity> {
    override fun compare(o1: EarnAccountBalanceEntity, o2: EarnAccountBalanceEntity): Int {
        val v1 = DecimalUtil.mulForBigDecimal(o1.available, o1.priceInUSDT)
        val v2 = DecimalUtil.mulForBigDecimal(o2.available, o2.priceInUSDT)
        val byValue = v2.compareTo(v1)
        return if (byValue != 0) byValue else o1.baseAsset.compareTo(o2.baseAsset, true)
    }
}
