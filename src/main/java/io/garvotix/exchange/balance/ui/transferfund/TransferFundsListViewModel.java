/*
 * Requests one page of account transfers as a JSON body and posts a loading PagedResult first. It
 * then hands the response to ViewModelObserver along with the refresh flag and the page. The asset
 * filter list comes from the spot balances of the user's account group.
 */
package io.garvotix.exchange.balance.ui.transferfund;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.List;

import app.api.WalletApi;
import app.auth.session.UserSession;
import app.balance.observer.ViewModelObserver;
import app.datetime.JsonRequestBody;
import app.loadstate.LoadResult;
import app.loadstate.PagedResult;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * Transfers between the user's accounts, paged (ViewModelObserver type 4 fills transferRecords),
 * and the assets of the asset filter (assetsLiveData).
 */
public class TransferFundsListViewModel extends AutoDisposViewModel {
    public final MutableLiveData<PagedResult> transferRecords = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<List<NewCoinAsset>>> assetsLiveData = new MutableLiveData<>();

    public void loadRecords(int page, int pageSize, String asset, long timeSpan, boolean refresh) {
        // When the user is logged out nothing is posted, so the list keeps its last state.
        if (!UserSession.instance.isLoggedIn()) return;
        // The values are kept as boxed numbers, not strings, before they go into the JSON body.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        if (asset != null && !asset.isEmpty()) params.put("asset", asset);
        // Time bounds are sent only for a positive timeSpan: from now minus timeSpan to now, in
        // milliseconds.
        if (timeSpan > 0) {
            long now = System.currentTimeMillis();
            params.put("startTime", now - timeSpan);
            params.put("endTime", now);
        }
        // page > 1 marks the loading state as load-more.
        transferRecords.setValue(new PagedResult(refresh, page > 1));
        androidx.room.AppHelpers.serviceWithLoading(null, WalletApi.class)
                .getTransferRecords(UserSession.getAccountGroupId(), JsonRequestBody.jsonBodyFromHashMap(params))
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new ViewModelObserver(this, refresh, page, 4));
    }

    /** The user's spot assets, for the asset filter. */
    public void loadAssets() {
        // When the user is logged out, assetsLiveData gets nothing.
        if (!UserSession.instance.isLoggedIn()) return;
        androidx.room.AppHelpers.serviceWithLoading(null, WalletApi.class)
                .getSpotBalances(UserSession.getAccountGroupId())
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(assetsLiveData));
    }
}
