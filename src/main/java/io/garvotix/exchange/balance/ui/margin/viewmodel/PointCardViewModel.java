package io.garvotix.exchange.balance.ui.margin.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.api.WalletApi;
import app.auth.session.UserSession;
import app.loadstate.LoadResult;
import balance.PointCardCallback;
import io.garvotix.exchange.balance.entity.BmxAssetResponse;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.kline.entity.PointCardResponse;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * Point card purchase (prepaid margin interest paid with the platform token). PointCardCallback
 * type 0 fills q with the card on sale, 1 fills r with the platform token balance, 2 fills s
 * with the purchase's request id; purchaseResult is the same LiveData as s.
 */
public class PointCardViewModel extends AutoDisposViewModel {
    public final MutableLiveData<LoadResult<PointCardResponse>> q = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<BmxAssetResponse>> r = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<String>> s = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<String>> purchaseResult = s;

    public void loadCard() {
        androidx.room.AppHelpers.serviceWithLoading(q, WalletApi.class)
                .getPrepaidInterestCardInfo()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new PointCardCallback(this, 0));
    }

    public void loadBalance() {
        if (!UserSession.instance.isLoggedIn()) return;
        androidx.room.AppHelpers.serviceWithLoading(r, WalletApi.class)
                .getPlatformTokenInfo()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new PointCardCallback(this, 1));
    }

    /** Reloads the card and the balance, e.g. after a purchase. */
    public void refresh() {
        loadCard();
        loadBalance();
    }
}
