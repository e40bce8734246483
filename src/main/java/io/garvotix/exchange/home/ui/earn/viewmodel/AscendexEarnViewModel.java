/*
 * Loads the earn products and the bonus campaign list into two LiveData fields that the earn
 * screen observes. Each request ends in createObserver for its own LiveData.
 */
package io.garvotix.exchange.home.ui.earn.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.api.MainApi;
import app.handlers.ResultMapper;
import app.loadstate.LoadResult;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.home.ui.earn.entity.ActivityEventBonusEntity;
import io.garvotix.exchange.home.ui.earn.entity.InvestmentHotEntity;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.library.core.language.LanguageUtil;

/**
 * Earn products (productsData, with their compound APR filled in by ResultMapper 2) and the
 * running bonus campaigns (earnProductData).
 */
public class AscendexEarnViewModel extends AutoDisposViewModel {
    public final MutableLiveData<LoadResult<List<InvestmentHotEntity>>> productsData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<List<ActivityEventBonusEntity>>> earnProductData = new MutableLiveData<>();

    public void loadProducts() {
        // The response passes ObsHandHttpResult and then ResultMapper 2 before io_main, and
        // productsData is also handed to serviceWithLoading.
        androidx.room.AppHelpers.serviceWithLoading(productsData, MainApi.class).getInvestmentProducts()
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .map(new ResultMapper(this, 2))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createObserver(productsData));
    }

    public void loadActivityBonus() {
        // Asks with the current app language code. Unlike loadProducts, it gives
        // serviceWithLoading no LiveData and composes io_main before ObsHandHttpResult.
        androidx.room.AppHelpers.serviceWithLoading(null, MainApi.class).getEarnBonusList(LanguageUtil.getLanguageCode())
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(earnProductData));
    }
}
