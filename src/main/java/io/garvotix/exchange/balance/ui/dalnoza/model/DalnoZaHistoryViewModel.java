/*
 * Loads conversion history pages for a logged-in user. It first posts a paging state to
 * dalnoZaHistory, then the request's result goes to ViewModelObserver type 2 together with the
 * refresh flag and the page number.
 */
package io.garvotix.exchange.balance.ui.dalnoza.model;

import androidx.lifecycle.MutableLiveData;

import app.api.WalletApi;
import app.auth.session.UserSession;
import app.balance.observer.ViewModelObserver;
import app.loadstate.LoadResult;
import app.loadstate.PagedResult;
import io.garvotix.exchange.balance.entity.DalnoZaHistoryResult;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * History of small-balance conversions. dalnoZaHistory receives the pages (ViewModelObserver
 * type 2); historyLiveData receives one record with its converted assets filled in
 * (DalnoZaHistoryCallback), detailLiveData is the same LiveData.
 */
public class DalnoZaHistoryViewModel extends AutoDisposViewModel {

    public final MutableLiveData<PagedResult> dalnoZaHistory = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<DalnoZaHistoryResult.DataBean>> historyLiveData = new MutableLiveData<>();
    /**
     * Both names refer to one LiveData, so observing either one gets the same records.
     */
    public final MutableLiveData<LoadResult<DalnoZaHistoryResult.DataBean>> detailLiveData = historyLiveData;

    public void loadHistory(int page, int pageSize, boolean refresh) {
        // When logged out nothing is posted, so the list keeps whatever it had.
        if (!UserSession.instance.isLoggedIn()) return;
        // Posted before the request: the refresh flag and whether this is a later page. For
        // example, a refresh of page 1 gives (true, false) and a load of page 3 gives (false,
        // true).
        dalnoZaHistory.setValue(new PagedResult(refresh, page > 1));
        // The null LiveData means no loading state is posted for this request.
        androidx.room.AppHelpers.serviceWithLoading(null, WalletApi.class)
                .getSmallAssetsHistory(page, pageSize)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new ViewModelObserver(this, refresh, page, 2));
    }
}
