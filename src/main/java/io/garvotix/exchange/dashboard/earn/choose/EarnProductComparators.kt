package io.garvotix.exchange.dashboard.earn.choose

import io.garvotix.exchange.dashboard.earn.entity.EarnProduct
import io.garvotix.exchange.utils.DecimalUtil

/** Default order of the earn product list: rankScore, highest first, then asset name A to Z. */
class DefaultComparator : Comparator<EarnProduct> {
    override fun compare(o1: EarnProduct, o2: EarnProduct): Int {
        val byRank = DecimalUtil.getSafeDouble(o2.rankScore).compareTo(DecimalUtil.getSafeDouble(o1.rankScore))
        return if (byRank != 0) byRank else o1.asset.asset.compareTo(o2.asset.asset, true)
    }
}

/** Popularity, highest first: the 24h volume in USDT. */
class PopHighLowComparator : Comparator<EarnProduct> {
    override fun compare(o1: EarnProduct, o2: EarnProduct): Int =
        DecimalUtil.getSafeDouble(o2.vol24hInUSDT).compareTo(DecimalUtil.getSafeDouble(o1.vol24hInUSDT))
}

/** Asset name from Z to A, ignoring case. */
class ZAComparator : Comparator<EarnProduct> {
    override fun compare(o1: EarnProduct, o2: EarnProduct): Int =
        o2.asset.asset.compareTo(o1.asset.asset, true)
}
