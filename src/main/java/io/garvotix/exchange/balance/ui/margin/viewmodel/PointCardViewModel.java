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
 * type 0 fills cardInfo with the card on sale, 1 fills tokenBalance with the platform token
 * balance, 2 fills purchaseRequestId with the purchase's request id; purchaseResult is the same
 * LiveData as purchaseRequestId.
 */
public class PointCardViewModel extends AutoDisposViewModel {
    public final MutableLiveData<LoadResult<PointCardResponse>> cardInfo = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<BmxAssetResponse>> tokenBalance = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<String>> purchaseRequestId = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<String>> purchaseResult = purchaseRequestId;

    public void loadCard() {
        androidx.room.AppHelpers.serviceWithLoading(cardInfo, WalletApi.class)
                .getPrepaidInterestCardInfo()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new PointCardCallback(this, 0));
    }

    public void loadBalance() {
        if (!UserSession.instance.isLoggedIn()) return;
        androidx.room.AppHelpers.serviceWithLoading(tokenBalance, WalletApi.class)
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
