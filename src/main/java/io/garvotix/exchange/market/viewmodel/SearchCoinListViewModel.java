/*
 * View model that fetches popular searches from FavoriteApi and publishes them in searchResult;
 * reload repeats the same request.
 */
package io.garvotix.exchange.market.viewmodel;

import androidx.lifecycle.MutableLiveData;
import app.loadstate.LoadResult;
import androidx.room.AppHelpers;

import app.api.FavoriteApi;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import app.callback.ResultMapper;

public class SearchCoinListViewModel extends AutoDisposViewModel {

    public final MutableLiveData<LoadResult> coinList = new MutableLiveData<>();
    public final MutableLiveData<LoadResult> searchResult = new MutableLiveData<>();

    /**
     * The chain hands searchResult to serviceWithLoading, switches to io and main schedulers,
     * checks the HTTP result, maps it with ResultMapper(6) and publishes through the base class's
     * observer.
     */
    public final void loadCoins(){
        ((FavoriteApi) AppHelpers.serviceWithLoading(searchResult, FavoriteApi.class))
                        .getPopularSearches()
                        .compose(RxSchedulersHelper.io_main())
                        //结果判断
                        .compose(RxSchedulersHelper.ObsHandHttpResult())
                        .map(new ResultMapper(6))
                        .subscribe(createObserver(searchResult));
    }

    /** Loads the popular searches again, for example after a network error. */
    public final void reload() {
        // Each call starts a fresh request with its own observer.
        loadCoins();
    }
}
