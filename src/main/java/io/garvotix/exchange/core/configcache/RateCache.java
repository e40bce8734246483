/*
 * Holds exchange rates by currency in a ConcurrentHashMap. onStart first reads the copy cached
 * under "RateCache", and onStop or refresh then ask the wallet API's rate endpoint, all through
 * one SwitchCallback.
 */
package io.garvotix.exchange.core.configcache;

import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import app.api.WalletApi;
import app.cache.RxPresenter;
import app.callback.SwitchCallback;
import app.http.RetrofitFactory;

import java.util.concurrent.ConcurrentHashMap;

public final class RateCache extends RxPresenter {
    public final ConcurrentHashMap rateMap = new ConcurrentHashMap<>();
    public final SwitchCallback subscriber = new SwitchCallback(this, 7);
    public int retryCount = 0;

    @Override
    public final void onStart() {
        loadOnIo(RateEntity.class, "RateCache").subscribe(subscriber);
    }

    @Override
    public final void onStop() {
        ((WalletApi) RetrofitFactory.createService(WalletApi.class)).getRates()
                .compose(RxSchedulersHelper.io()).compose(RxSchedulersHelper.ObsResultWithCache("RateCache"))
                .subscribe(subscriber);
    }

    /**
     * Asks the server again; a failed load retries through this.
     */
    public final void refresh() {
        onStop();
    }

    /**
     * Returns null for a currency with no entry; keys are case-sensitive, so "USD" and "usd" are
     * different entries.
     */
    public final RateEntity getRate(String currency) {
        return (RateEntity) rateMap.get(currency);
    }

    /**
     * Returns the USD entry's USD price, or the constant 0.999 when the map has no "USD" key.
     */
    public final double getUsdRate() {
        return rateMap.containsKey("USD") ? ((RateEntity) rateMap.get("USD")).getUsdPrice() : 0.999D;
    }
}
