/*
 * Holds the borrow detail screen's LiveData and starts two requests: a page of borrow history and
 * the rates for one asset. Both return at once when the user is logged out. The fragment observes
 * dailyInterest, borrowAsset and repayAsset, and starts the dailyInterest and repayAsset requests
 * itself.
 */
package io.garvotix.exchange.balance.ui.borrow;

import androidx.lifecycle.MutableLiveData;

import app.api.WalletApi;
import app.auth.session.UserSession;
import app.balance.observer.BorrowDetailViewCallback;
import app.balance.observer.ViewModelObserver;
import app.http.RetrofitFactory;
import app.loadstate.PagedResult;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

public class BorrowDetailViewModel extends AutoDisposViewModel {

    public final MutableLiveData dailyInterest = new MutableLiveData<>();
    public final MutableLiveData borrowAsset = new MutableLiveData<>();
    public final MutableLiveData repayAsset = new MutableLiveData<>();
    public final MutableLiveData loadingState = new MutableLiveData<>();

    public BorrowDetailViewModel() {
        super();
    }

    /**
     * setValue requires the main thread. loadingState gets PagedResult(refresh, pageIndex > 1)
     * before the request: page 1 gives false, page 3 gives true, meaning more is loading.
     * ViewModelObserver mode 0 receives refresh and pageIndex for the response.
     */
    public final void loadRecords(int pageIndex, int pageSize, boolean refresh) {
        final UserSession userSession = UserSession.instance;
        if (!userSession.isLoggedIn()) return;

        loadingState.setValue(new PagedResult(refresh, pageIndex > 1));
        RetrofitFactory.createService(WalletApi.class)
            .getBorrowHistory(UserSession.getAccountGroupId(), pageIndex, pageSize)
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(new ViewModelObserver(this, refresh, pageIndex, 0));
    }

    /**
     * borrowAsset goes to serviceWithLoading, and BorrowDetailViewCallback mode 1 handles the
     * rates result.
     */
    public final void loadAssetDetail(String assetCode) {
        if (!UserSession.instance.isLoggedIn()) return;

        ((WalletApi) androidx.room.AppHelpers.serviceWithLoading(borrowAsset, WalletApi.class))
            .getRatesForAssets(assetCode)
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(new BorrowDetailViewCallback(this, 1));

    }
}
