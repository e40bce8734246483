package io.garvotix.exchange.home.ui.conversion;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.List;

import app.api.ConversionApi;
import app.auth.session.UserSession;
import app.balance.observer.ViewModelObserver;
import app.dispatch.ActionConsumer;
import app.loadstate.LoadResult;
import app.loadstate.PagedResult;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.home.entity.ConversionAsset;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * Conversions between assets: the history (conversionHistory, filled by ViewModelObserver type
 * 6), the convertible assets (assetsLiveData) and the USDT and BTC entries of that list
 * (usdtAsset, btcAsset, picked by ActionConsumer 28).
 */
public class ConversionViewModel extends AutoDisposViewModel {
    public final MutableLiveData<PagedResult> conversionHistory = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<List<ConversionAsset>>> assetsLiveData = new MutableLiveData<>();
    public final MutableLiveData<ConversionAsset> usdtAsset = new MutableLiveData<>();
    public final MutableLiveData<ConversionAsset> btcAsset = new MutableLiveData<>();

    public void loadHistory(int page, int pageSize, String asset, long timeSpan, boolean refresh) {
        if (!UserSession.instance.isLoggedIn()) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        if (asset != null && !asset.isEmpty()) params.put("asset", asset);
        if (timeSpan > 0) {
            long now = System.currentTimeMillis();
            params.put("startTime", String.valueOf(now - timeSpan));
            params.put("endTime", String.valueOf(now));
        }
        conversionHistory.setValue(new PagedResult(refresh, page > 1));
        androidx.room.AppHelpers.serviceWithLoading(null, ConversionApi.class).getConversionHistory(params)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new ViewModelObserver(this, refresh, page, 6));
    }

    public void loadAssets() {
        addDispos(androidx.room.AppHelpers.serviceWithLoading(assetsLiveData, ConversionApi.class).getConversionAssets()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .doOnNext(new ActionConsumer(this, 28))
                .subscribe(list -> assetsLiveData.setValue(new LoadResult<>(list)),
                        error -> assetsLiveData.setValue(new LoadResult<>(-1, error.getMessage()))));
    }
}
