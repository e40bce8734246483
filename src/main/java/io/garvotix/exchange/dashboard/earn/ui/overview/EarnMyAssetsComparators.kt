package io.garvotix.exchange.dashboard.earn.ui.overview

import io.garvotix.exchange.dashboard.earn.entity.EarnMyAssetsItemConvert

/** Holdings by asset name, A to Z (sort NAME/ASC). */
class NativePageMonitoringDispatch : Comparator<EarnMyAssetsItemConvert> {
    override fun compare(o1: EarnMyAssetsItemConvert, o2: EarnMyAssetsItemConvert): Int =
        o1.baseAsset.compareTo(o2.baseAsset, true)
}

/** Holdings by asset name, Z to A (sort NAME/DESC). */
class ProductAssetNativeFuturesDispatcher : Comparator<EarnMyAssetsItemConvert> {
    override fun compare(o1: EarnMyAssetsItemConvert, o2: EarnMyAssetsItemConvert): Int =
        o2.baseAsset.compareTo(o1.baseAsset, true)
}

/** Holdings by their real APY, lowest first (sort APY/ASC). */
class NativePageAutoLoadDispatch : Comparator<EarnMyAssetsItemConvert> {
    override fun compare(o1: EarnMyAssetsItemConvert, o2: EarnMyAssetsItemConvert): Int =
        apy(o1).compareTo(apy(o2))
}

/** Holdings by their real APY, highest first (sort APY/DESC). */
class LocalUsageManager : Comparator<EarnMyAssetsItemConvert> {
    override fun compare(o1: EarnMyAssetsItemConvert, o2: EarnMyAssetsItemConvert): Int =
        apy(o2).compareTo(apy(o1))
}

/** A holding whose opportunity is unknown has no APY to compare and counts as 0. */
private fun apy(item: EarnMyAssetsItemConvert): Double =
    if (item.opportunityEntity == null) 0.0 else item.getRealApy()
