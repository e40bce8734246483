package io.garvotix.exchange.balance.ui.dalnoza.model;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.api.WalletApi;
import app.auth.session.UserSession;
import app.balance.dalnoza.DalnoZaCallback;
import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.entity.SmallAsset;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * Small-balance conversion ("dust" to the platform token). DalnoZaCallback kind 0 fills
 * smallAssetLiveData, kind 1 the conversion result, kind 2 picks the platform token's rate into
 * rateData. convertLiveData is the same LiveData as exchangeResultLiveData.
 */
public class DalnoZaViewModel extends AutoDisposViewModel {

    public final MutableLiveData<LoadResult<List<SmallAsset>>> smallAssetLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<Object>> exchangeResultLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<RateEntity>> rateData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<Object>> convertLiveData = exchangeResultLiveData;

    public void loadSmallAssets() {
        if (!UserSession.instance.isLoggedIn()) return;
        androidx.room.AppHelpers.serviceWithLoading(smallAssetLiveData, WalletApi.class)
                .getSmallAssets()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new DalnoZaCallback(this, 0));
    }

    /** The platform token's BTC price, shown in the tips. */
    public void loadRate() {
        androidx.room.AppHelpers.serviceWithLoading(null, WalletApi.class)
                .getRates()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new DalnoZaCallback(this, 2));
    }
}
