/*
 * Filters a crypto asset list, keeping only assets flagged for one-click conversion in swap mode,
 * or for checkout otherwise, preserving input order.
 */
package io.garvotix.exchange.dashboard.search

import io.garvotix.exchange.dashboard.entity.CryptoAsset

internal class LoadSearchCrypto1 constructor(private val isSwap: Boolean) :
    (MutableList<CryptoAsset>) -> List<CryptoAsset> {
    override fun invoke(asset: MutableList<CryptoAsset>): List<CryptoAsset> {
        val list = mutableListOf<CryptoAsset>()
        asset.forEach {
            if ((isSwap && it.oneClickConversion) || (!isSwap && it.checkout)){
                list.add(it)
            }
        }
        return list
    }
}
