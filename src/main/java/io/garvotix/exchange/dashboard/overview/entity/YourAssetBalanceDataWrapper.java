/*
 * Bundles three lists so they travel as one value: per-asset 24h performance, asset markets and
 * crypto assets. Both constructors store the given list references as they are, and each getter
 * returns its field directly.
 */
package io.garvotix.exchange.dashboard.overview.entity;

import io.garvotix.exchange.dashboard.entity.CryptoAsset;

import java.util.List;

public class YourAssetBalanceDataWrapper {
    private List<Asset24hPerformance> asset24hPerformance;
    private List<AssetMarkets> assetMarketsList;
    private List<CryptoAsset> listCryptoAsset;

    public YourAssetBalanceDataWrapper(List<Asset24hPerformance> asset24hPerformance,
                                       List<AssetMarkets> assetMarketsList, List<CryptoAsset> listCryptoAsset) {
        this.asset24hPerformance = asset24hPerformance;
        this.assetMarketsList = assetMarketsList;
        this.listCryptoAsset = listCryptoAsset;
    }


    public List<Asset24hPerformance> getAsset24hPerformance() {
        return asset24hPerformance;
    }

    public List<AssetMarkets> getAssetMarketsList() {
        return assetMarketsList;
    }

    public List<CryptoAsset> getListCryptoAsset() {
        return listCryptoAsset;
    }

    /**
     * Only the markets list is set here, so the 24h performance and crypto asset getters then
     * return null.
     */
    public YourAssetBalanceDataWrapper(List<AssetMarkets> assetMarketsList) {
        this.assetMarketsList = assetMarketsList;
    }
}
