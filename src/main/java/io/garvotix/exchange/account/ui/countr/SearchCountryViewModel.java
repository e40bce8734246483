/*
 * Fetches the base config from MainApi and publishes the country list through countryListData. A
 * fresh LoadResult goes out first, so observers see that a load has started before the response
 * arrives.
 */
package io.garvotix.exchange.account.ui.countr;

import androidx.lifecycle.MutableLiveData;

import app.api.MainApi;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * Loads the countries the exchange serves, with their dial codes, into countryListData.
 */
public class SearchCountryViewModel extends AutoDisposViewModel {
    public final MutableLiveData countryListData = new MutableLiveData<>();

    public final void loadCountryList() {
        // setValue must run on the main thread, so loadCountryList must be called from there.
        countryListData.setValue(new LoadResult());
        ((MainApi) RetrofitFactory.createService(MainApi.class))
                .getBaseConfig()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(countryListData));
    }
}
