/*
 * Loads the event transfer records one page at a time, with optional asset, type and time filters.
 * It also loads the type names and the asset list that those filters use. Each records load first
 * posts a loading PagedResult with the refresh and load-more flags. It then posts a result
 * PagedResult or an error PagedResult with the same flags, so observers can tell a first-page
 * reload from an appended page.
 */
package io.garvotix.exchange.balance.ui.transferecord;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.List;

import app.api.WalletApi;
import app.auth.session.UserSession;
import app.cache.ConfigCacheRegistry;
import app.callback.SwitchCallback;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;
import app.loadstate.PagedResult;
import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * Event transfer records (rewards and promotions moved into the account). recordsLiveData gets
 * the pages, transferRecords the transfer type names for the filter (SwitchCallback 3), and
 * assetsLiveData the assets for the asset filter.
 */
public class TrasferListViewModel extends AutoDisposViewModel {
    public final MutableLiveData<PagedResult> recordsLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult> transferRecords = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<List<CoinAsset>>> assetsLiveData = new MutableLiveData<>();

    public void loadTypes() {
        RetrofitFactory.createService(WalletApi.class).getEventTransferTypes()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new SwitchCallback(this, 3));
    }

    /** Assets of the asset filter, from the asset cache. */
    public void loadAssets() {
        // The list is built on the calling thread from what the asset cache holds now, in the
        // map's iteration order. An empty cache posts an empty list, and setValue means this must
        // run on the main thread.
        java.util.ArrayList<CoinAsset> assets = new java.util.ArrayList<>();
        for (Object value : ConfigCacheRegistry.getAssetCache().assetMap.values()) {
            assets.add((CoinAsset) value);
        }
        assetsLiveData.setValue(new LoadResult<>(assets));
    }

    public void loadRecords(int page, int pageSize, String asset, String type, long timeSpan, boolean refresh) {
        // When the user is logged out nothing is posted, not even the loading state.
        if (!UserSession.instance.isLoggedIn()) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        if (asset != null && !asset.isEmpty()) params.put("asset", asset);
        if (type != null && !type.isEmpty()) params.put("transferType", type);
        // A positive timeSpan in milliseconds becomes a window that ends now. For example,
        // 86400000 gives startTime = now - 86400000 and endTime = now; zero or less sends no time
        // bounds.
        if (timeSpan > 0) {
            long now = System.currentTimeMillis();
            params.put("startTime", String.valueOf(now - timeSpan));
            params.put("endTime", String.valueOf(now));
        }
        // Only pages after the first count as load-more, so page 1 gives loadMore false whatever
        // refresh is.
        boolean loadMore = page > 1;
        recordsLiveData.setValue(new PagedResult(refresh, loadMore));
        // An error carries the throwable's message and code -1, with the same flags as the loading
        // state.
        addDispos(RetrofitFactory.createService(WalletApi.class).getEventTransferRecords(params)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(entity -> recordsLiveData.setValue(new PagedResult(entity, refresh, loadMore)),
                        error -> recordsLiveData.setValue(new PagedResult(error.getMessage(), -1, refresh, loadMore))));
    }
}
