package io.garvotix.exchange.balance.ui.margin.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.api.WalletApi;
import app.auth.session.UserSession;
import app.balance.observer.ViewModelObserver;
import app.loadstate.PagedResult;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.kline.entity.PointCardHistoryResponse;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/** Point card purchase history, paged (ViewModelObserver type 1 fills pointCardRecords). */
public class PointCardRecordListViewModel extends AutoDisposViewModel {
    public final MutableLiveData<PagedResult<PointCardHistoryResponse>> pointCardRecords = new MutableLiveData<>();

    public void loadRecords(int page, int pageSize, boolean refresh) {
        if (!UserSession.instance.isLoggedIn()) return;
        pointCardRecords.setValue(new PagedResult<>(refresh, page > 1));
        androidx.room.AppHelpers.serviceWithLoading(null, WalletApi.class)
                .getPrepaidInterestCardHistory(page, pageSize)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new ViewModelObserver(this, refresh, page, 1));
    }
}
