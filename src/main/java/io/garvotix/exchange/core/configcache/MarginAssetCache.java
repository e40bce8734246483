/*
 * Caches margin assets like the other RxPresenter caches. onStart replays data stored under
 * "MarginAssetCache", while onStop requests the legacy margin asset list from the trade API with a
 * three-second delay, and both feed one SwitchCallback. Unlike AssetCache, it does not check for a
 * logged-in user. getKey returns the full text of the bundled asset file cache/margin_asset.json.
 */
package io.garvotix.exchange.core.configcache;

import android.content.Context;
import android.content.res.AssetManager;

import app.api.TradeApi;
import app.cache.RxPresenter;
import app.callback.SwitchCallback;
import app.http.RetrofitFactory;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.trading.ui.leverage.entity.MarginAsset;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class MarginAssetCache extends RxPresenter {
    public final HashMap marginCache = new HashMap<>();
    public final SwitchCallback subscriber = new SwitchCallback(this, 6);

    @Override
    public final void onStart() {
        loadOnIo(MarginAsset.class, "MarginAssetCache").subscribe(subscriber);
    }

    @Override
    public final void onStop() {
        ((TradeApi) RetrofitFactory.createService(TradeApi.class)).getLegacyMarginAssets()
                .compose(RxSchedulersHelper.io()).delay(3L, TimeUnit.SECONDS)
                .compose(RxSchedulersHelper.ObsResultWithCache("MarginAssetCache"))
                .subscribe(subscriber);
    }

    @Override
    public final String getKey() {
        Context applicationContext = BMApplication.getInstance();
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = applicationContext.getAssets();
        // Lines are appended without their line breaks, so the file comes back joined into one
        // string. On a read error the stack trace is printed and the text read so far is returned,
        // which may be empty.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open("cache/margin_asset.json")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


}
