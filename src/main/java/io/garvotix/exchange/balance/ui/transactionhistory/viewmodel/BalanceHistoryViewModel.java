package io.garvotix.exchange.balance.ui.transactionhistory.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.List;

import app.api.WalletApi;
import app.auth.session.UserSession;
import app.balance.model.BalanceRate;
import app.balance.observer.ViewModelObserver;
import app.cache.ConfigCacheRegistry;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;
import app.loadstate.PagedResult;
import io.garvotix.exchange.trading.ui.entity.Balance;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;

/**
 * Transaction history of one asset and its balance header.
 * loadState (also transactionHistory) receives the pages; balanceRateData (also
 * transactionResult) the cash balance with the asset's rate; assetRateData (also platformResult)
 * the platform token balance with its rate; httpResultData (also assetResult) a finished action
 * that asks for a reload; coinAssetData the asset's details. BalanceHistoryCallback fills them by
 * mode 0 http result, 1 asset rate, 2 balance rate, 3 coin asset.
 */
public class BalanceHistoryViewModel extends AutoDisposViewModel {
    public final MutableLiveData<PagedResult> loadState = new MutableLiveData<>();
    public final MutableLiveData<PagedResult> transactionHistory = loadState;
    public final MutableLiveData<LoadResult> balanceRateData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult> transactionResult = balanceRateData;
    public final MutableLiveData<LoadResult> assetRateData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult> platformResult = assetRateData;
    public final MutableLiveData<LoadResult> httpResultData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult> assetResult = httpResultData;
    public final MutableLiveData<LoadResult> coinAssetData = new MutableLiveData<>();

    /** The cash balance of the asset with its rate, for the header. */
    public void fetchAssetBalance(String assetCode) {
        if (!UserSession.instance.isLoggedIn() || assetCode == null || assetCode.isEmpty()) return;
        balanceRateData.setValue(new LoadResult());
        Observable<Balance> balance = RetrofitFactory.createService(WalletApi.class)
                .getCashBalance(UserSession.getAccountGroupId(), assetCode)
                .compose(RxSchedulersHelper.ObsHandHttpResult());
        Observable<List<RateEntity>> rates = RetrofitFactory.createService(WalletApi.class)
                .getRatesForAssets(assetCode)
                .compose(RxSchedulersHelper.ObsHandHttpResult());
        addDispos(Observable.zip(balance, rates, (b, list) -> new BalanceRate(b, pickRate(assetCode, list)))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(result -> balanceRateData.setValue(new LoadResult<>(result)),
                        error -> balanceRateData.setValue(new LoadResult<>(-1, error.getMessage()))));
    }

    private static RateEntity pickRate(String assetCode, List<RateEntity> list) {
        if (list != null) {
            for (RateEntity rate : list) {
                if (rate != null && assetCode.equalsIgnoreCase(rate.getAsset())) return rate;
            }
            if (!list.isEmpty() && list.get(0) != null) return list.get(0);
        }
        RateEntity cached = ConfigCacheRegistry.getRateCache().getRate(assetCode);
        return cached != null ? cached : new RateEntity();
    }

    /** First page of the asset's history with its balance header (the ASDP page). */
    public void fetchHistory(String assetCode) {
        fetchAssetBalance(assetCode);
        loadHistory(assetCode, 1, 20, true);
    }

    /** One page of the asset's transactions. */
    public void loadHistory(String assetCode, int page, int pageSize, boolean refresh) {
        if (!UserSession.instance.isLoggedIn()) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("pagesize", "" + pageSize);
        if (assetCode != null && !assetCode.isEmpty()) map.put("asset", assetCode);
        loadState.setValue(new PagedResult(refresh, page > 1));
        RetrofitFactory.createService(WalletApi.class).getTransactionHistory(map)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new ViewModelObserver(this, refresh, page, 3));
    }
}
