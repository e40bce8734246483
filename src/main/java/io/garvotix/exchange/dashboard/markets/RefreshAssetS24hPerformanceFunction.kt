/*
 * Attaches 24h performance entries to markets by matching asset code, and returns the same list it
 * was given, changed in place.
 */
package io.garvotix.exchange.dashboard.markets

import io.garvotix.exchange.dashboard.entity.MarketsDataInfo
import io.garvotix.exchange.dashboard.overview.entity.Asset24hPerformance

class RefreshAssetS24hPerformanceFunction(private val sortList: MutableList<MarketsDataInfo>) :
        (List<Asset24hPerformance>) -> MutableList<MarketsDataInfo> {

    override fun invoke(result: List<Asset24hPerformance>): MutableList<MarketsDataInfo> {
        for (info in sortList) {
            // A market with no matching entry gets a null pef, which clears any earlier value. If
            // codes repeat, the first match is used.
            info.pef = result.find { it ->
                it.assetCode == info.assetCode
            }
        }
        return sortList
    }
}
