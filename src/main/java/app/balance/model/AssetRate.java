/*
 * Immutable pair of an asset response and its rate, the payload BalanceHistoryCallback mode 1
 * posts to assetRateData.
 */
package app.balance.model;

import io.garvotix.exchange.balance.entity.BmxAssetResponse;
import io.garvotix.exchange.market.entity.RateEntity;

public final class AssetRate {
    public final BmxAssetResponse asset;
    public final RateEntity rate;

    public AssetRate(BmxAssetResponse bmxAssetResponse, RateEntity rateEntity) {
        this.asset = bmxAssetResponse;
        this.rate = rateEntity;
    }
}
