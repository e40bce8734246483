package io.garvotix.exchange.kline.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.api.TradeApi;
import app.callback.SwitchCallback;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * Loads the introduction of the base asset of the K-line symbol. Results, and failures as error
 * results, arrive in introductionData through SwitchCallback 22.
 */
public final class CurrencyIntroductionViewModel extends AutoDisposViewModel {
    public final MutableLiveData<LoadResult> introductionData = new MutableLiveData<>();

    /**
     * The asset is the part of the symbol before "/" (spot) or "-" (futures), so "BTC/USDT" and
     * "BTC-PERP" both load BTC. An empty symbol loads nothing.
     */
    public void loadIntroduction(String symbol) {
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        String asset = symbol.split("[/\\-]")[0];
        introductionData.setValue(new LoadResult());
        ((TradeApi) RetrofitFactory.createService(TradeApi.class))
                .getAssetIntroduction(asset)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new SwitchCallback(this, 22));
    }
}
