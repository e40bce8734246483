/*
 * Holds the earn search state: the sort choice, the latest spot balances and the combined earn
 * product load result. loadEarnProducts starts four requests and combines them through
 * LoadAllEarn1, which also posts spot balances to spotBalanceLiveData.
 */
package io.garvotix.exchange.dashboard.search

import androidx.lifecycle.MutableLiveData
import androidx.room.AppHelpers
import app.api.AssetOverviewApi
import app.api.WalletApi
import app.callback.SwitchCallback
import app.http.RetrofitFactory
import io.garvotix.exchange.balance.entity.NewCoinAsset
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.dashboard.earn.entity.EarnProduct
import io.garvotix.exchange.dashboard.overview.adapter.MARKETS_SORT_TAG
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.loadstate.LoadResult
import app.auth.session.UserSession

class SearchEarnViewModel : AutoDisposViewModel() {
    /**
     * The sort starts on spot balance and, like the other LiveData fields, is created on first
     * access.
     */
    val searchType by lazy { MutableLiveData(MARKETS_SORT_TAG.SPOT_BALANCE) }
    val spotBalanceLiveData by lazy { MutableLiveData<List<NewCoinAsset>?>() }

    val earnAllProductLiveData by lazy { MutableLiveData<LoadResult<List<EarnProduct>>>() }

    fun loadEarnProducts(onlyShowCheckoutOrOneClickConversion: Boolean) {

        // Only the product request is built through AppHelpers.serviceWithLoading with
        // earnAllProductLiveData. The other three requests use plain RetrofitFactory services.
        val productResult = AppHelpers.serviceWithLoading(earnAllProductLiveData, AssetOverviewApi::class.java)
            .getEarnProducts()
                .compose(RxSchedulersHelper.io_main())

        // Balances and conversion assets are both scoped by the session's account group id.
        val spotBalanceResult = RetrofitFactory.createService(WalletApi::class.java)
            .getSpotBalances(UserSession.getAccountGroupId())
                .compose(RxSchedulersHelper.io_main())

        val conversionCheckoutResult = RetrofitFactory.createService(AssetOverviewApi::class.java)
            .getConversionCheckoutAssets(UserSession.getAccountGroupId(), null)
                .compose(RxSchedulersHelper.io_main())

        // Rates are requested for "USD". LoadAllEarn1 reads only the first returned entry's
        // usdPrice.
        val usdRateResult = RetrofitFactory.createService(WalletApi::class.java)
                .getRatesForAssets("USD").compose(RxSchedulersHelper.io_main())

        // The flag is passed through to LoadAllEarn1, which removes products lacking both checkout
        // and one-click conversion when it is true.
        val loadAllEarn = LoadAllEarn1(this, onlyShowCheckoutOrOneClickConversion)

        // zip waits for one result from each of the four requests. It passes them in argument
        // order, which must match the parameter order of LoadAllEarn1. The callback posts the
        // products or the error and hands its subscription to this view model for disposal.
        Observable.zip(productResult, spotBalanceResult, conversionCheckoutResult, usdRateResult, loadAllEarn)
                .observeOn(Schedulers.newThread())
                .subscribe(SwitchCallback(this, 18))

    }
}
