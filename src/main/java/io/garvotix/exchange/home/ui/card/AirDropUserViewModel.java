package io.garvotix.exchange.home.ui.card;

import androidx.lifecycle.MutableLiveData;

import app.api.AccountApi;
import app.auth.session.UserSession;
import app.loadstate.LoadResult;
import io.garvotix.exchange.account.entity.UserKyc;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;

import io.garvotix.exchange.utils.RxSchedulersHelper;

/** The user's KYC level, which decides whether an airdrop card may be bought. */
public class AirDropUserViewModel extends AutoDisposViewModel {
    public final MutableLiveData<LoadResult<UserKyc>> kycLiveData = new MutableLiveData<>();

    public void loadKyc() {
        if (!UserSession.instance.isLoggedIn()) return;
        androidx.room.AppHelpers.serviceWithLoading(kycLiveData, AccountApi.class).getKycInfo()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(kycLiveData));
    }
}
