package io.garvotix.exchange.dashboard.search

import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.entity.CryptoAsset

internal class LoadSearchCrypto2 constructor(private val justUSDSupport: Boolean) :
    (List<CryptoAsset>) -> List<CryptoAsset> {
    override fun invoke(cryptoList: List<CryptoAsset>): MutableList<CryptoAsset> {
        val list = mutableListOf<CryptoAsset>()
        cryptoList.forEach {
            // When justUSDSupport is false every asset passes. Otherwise only assets
            // BuySellFormat.isNonCryptoAsset reports as non-crypto are kept, in input order.
            if (!justUSDSupport ||
                BuySellFormat.isNonCryptoAsset(it.assetCode)) {
                list.add(it)
            }
        }
        return list
    }
}
