/*
 * Keeps the signed-in user's coin assets in assetMap, keyed by asset name, for lookup by getAsset.
 * onStart replays the copy saved under the key "AssetCache", onStop asks the wallet API after a
 * nine-second delay, and refresh asks at once. All three feed the same SwitchCallback and return
 * early when nobody is logged in.
 */
package io.garvotix.exchange.core.configcache;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import app.api.WalletApi;
import app.auth.session.UserSession;
import app.cache.RxPresenter;
import app.callback.SwitchCallback;
import app.http.RetrofitFactory;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class AssetCache extends RxPresenter {
    public final HashMap assetMap = new HashMap<>();

    public final SwitchCallback subscriber = new SwitchCallback(this, 5);

    @Override
    public final void onStart() {
        if (!UserSession.instance.isLoggedIn()) {
            return;
        }
        // loadOnIo is inherited from RxPresenter; the class and the key choose which cached entry
        // is read.
        loadOnIo(CoinAsset.class, "AssetCache").subscribe(subscriber);
    }

    @Override
    public final void onStop() {
        if (!UserSession.instance.isLoggedIn()) {
            return;
        }
        ((WalletApi) RetrofitFactory.createService(WalletApi.class))
                .getAssetsWithRank(UserSession.getAccountGroupId()).delay(9L, TimeUnit.SECONDS)
                .compose(RxSchedulersHelper.io()).compose(RxSchedulersHelper.ObsResultWithCache("AssetCache"))
                .subscribe(subscriber);
    }

    /**
     * Asks the server again at once; a failed load retries through this.
     */
    public final void refresh() {
        if (!UserSession.instance.isLoggedIn()) {
            return;
        }
        ((WalletApi) RetrofitFactory.createService(WalletApi.class))
                .getAssetsWithRank(UserSession.getAccountGroupId())
                .compose(RxSchedulersHelper.io()).compose(RxSchedulersHelper.ObsResultWithCache("AssetCache"))
                .subscribe(subscriber);
    }

    /**
     * Returns null for any asset name not present in the map.
     */
    public final CoinAsset getAsset(String asset) {
        return (CoinAsset) assetMap.get(asset);
    }

}
