/*
 * View model that fetches asset zones from FavoriteApi and delivers them to plateList. The service
 * is obtained with plateList passed in, the call is moved onto io and main schedulers, its HTTP
 * result is checked, and the base class's observer publishes it.
 */
package io.garvotix.exchange.market.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.room.AppHelpers;

import app.api.FavoriteApi;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

public class PlateListViewModel extends AutoDisposViewModel {

    public final MutableLiveData plateList = new MutableLiveData<>();

    public final void loadPlates(){
        ((FavoriteApi) AppHelpers.serviceWithLoading(plateList, FavoriteApi.class))
                .getAssetZones()
                .compose(RxSchedulersHelper.io_main())
                //结果判断
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(plateList));
    }
}
