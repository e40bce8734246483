/*
 * Loads a user's asset overview data over Rx chains and publishes each result to a LiveData that
 * is created lazily, on first access. Each load method gets its API through
 * AppHelpers.serviceWithLoading, which receives the LiveData that will hold that result. The
 * request is run with the account group id from UserSession, and the result is handed to
 * OverViewCallback with a distinct index (0, 1 or 2) or to createObserver. loadAssetStatus
 * combines two requests and merges hourly data into the asset list before delivering it.
 */
package io.garvotix.exchange.dashboard.overview

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.room.AppHelpers
import app.api.AssetOverviewApi
import app.api.WalletApi
import app.http.RetrofitFactory
import io.garvotix.exchange.balance.entity.CoinAsset
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import io.garvotix.exchange.dashboard.myassets.AccountBalance
import io.garvotix.exchange.dashboard.overview.entity.Asset24hPerformance
import io.garvotix.exchange.dashboard.overview.entity.TotalPortfolioValueHist
import io.garvotix.exchange.dashboard.overview.entity.YourAssetBalanceDataWrapper
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.loadstate.LoadResult
import app.auth.session.UserSession

class OverViewViewModel() : AutoDisposViewModel() {

    /**
     * Filled only through createObserver in loadTotalPortfolioValueHist, and only for a logged-in
     * session.
     */
    val totalPortfolioValueHistLiveData by lazy {
        MutableLiveData<LoadResult<BaseHttpResult<TotalPortfolioValueHist>>>()
    }

    val assetsIsAdvancedLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    val activityGuideListLiveData: MutableLiveData<LoadResult<*>> by lazy {
        MutableLiveData()
    }
    /**
     * Passed to serviceWithLoading by loadAccountBalance; the matching subscriber is
     * OverViewCallback with index 0.
     */
    val accountBalanceLiveData by lazy {
        MutableLiveData<LoadResult<AccountBalance>>()
    }
    /**
     * Holds the combined wrapper built in loadAssetStatus, whose subscriber is OverViewCallback
     * with index 1.
     */
    val yourAssets24hPerformanceLiveData by lazy {
        MutableLiveData<LoadResult<YourAssetBalanceDataWrapper?>>()
    }

    /**
     * Held as a Lazy object rather than through a delegate, so reading the LiveData needs .value;
     * the same holds for the two private fields below.
     */
    private val assetPerfSummaryListLiveData: Lazy<MutableLiveData<LoadResult<*>?>> = lazy {
        MutableLiveData()
    }

    /**
     * Linked to loadCoinAsset, whose subscriber is OverViewCallback with index 2.
     */
    val assetDetailLiveData by lazy {
        MutableLiveData<LoadResult<CoinAsset?>>()
    }

    private val newCoinListLiveData = lazy {
        MutableLiveData<LoadResult<*>?>()
    }

    private val market24hPerformanceLiveData = lazy {
        MutableLiveData<LoadResult<*>?>()
    }

    /**
     * Work runs on the scheduler given by RxSchedulersHelper.io() and the HTTP result transformer;
     * observeOn then moves the callback onto the main thread.
     */
    fun loadAccountBalance() {
        (AppHelpers.serviceWithLoading(
            accountBalanceLiveData,
            AssetOverviewApi::class.java
        ) as AssetOverviewApi)
            .getAccountBalance(UserSession.getAccountGroupId(), true)
            .compose(RxSchedulersHelper.io())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OverViewCallback(this, 0))

    }

    /**
     * The composite disposable is cleared before the new requests are built.
     */
    fun loadAssetStatus(assetCode: String) {
        clearCompositeDisposable()
        (AppHelpers.serviceWithLoading(
            yourAssets24hPerformanceLiveData,
            AssetOverviewApi::class.java
        ) as AssetOverviewApi)
            .let {
                // Only this request's service is tied to the LiveData through serviceWithLoading;
                // the 24h performance request is created directly by RetrofitFactory.
                it.getConversionCheckoutAssets(UserSession.getAccountGroupId(), assetCode)
                    .compose<BaseHttpResult<List<CryptoAsset>>>(RxSchedulersHelper.io_main())
            }.let { checkoutAssetsObservable ->
                RetrofitFactory.createService(AssetOverviewApi::class.java)
                    .getAsset24hPerformance(assetCode)
                    .compose(RxSchedulersHelper.io_main())
                    .let { assetCodeCustomBaseObservable ->
                        Observable.zip(
                            checkoutAssetsObservable,
                            assetCodeCustomBaseObservable
                        ) { profileAssetBaseHttpResult: BaseHttpResult<List<CryptoAsset>>, asset24hPerformanceBaseHttpResult: BaseHttpResult<List<Asset24hPerformance>> ->
                            YourAssetBalanceDataWrapper(
                                asset24hPerformanceBaseHttpResult.data,
                                null,
                                profileAssetBaseHttpResult.data
                            )
                        }
                    }

            }
            .observeOn(Schedulers.computation())
            .doOnNext { wrapper: YourAssetBalanceDataWrapper ->
                // copy each asset's hourly 24h performance onto its matching market entry
                if (wrapper != null) {
                    // Zip emits a wrapper only after both requests have emitted, and any error
                    // from either request ends the chain. The mutation runs on the computation
                    // scheduler, and nothing moves it back, so OverViewCallback also receives the
                    // wrapper there.
                    if (wrapper.assetMarketsList != null && !wrapper.assetMarketsList.isEmpty()) {
                        if (wrapper.asset24hPerformance != null && !wrapper.asset24hPerformance.isEmpty()) {
                            // The nested scan compares every performance entry with every market
                            // entry. If two performance entries share a code, the later one's
                            // hourly data wins.
                            for (asset24hPerformance in wrapper.asset24hPerformance) {
                                for (cryptoAssets in wrapper.assetMarketsList) {
                                    // TextUtils.equals also matches two null codes, so entries
                                    // with no code are paired with each other.
                                    if (TextUtils.equals(
                                            cryptoAssets.assetCode,
                                            asset24hPerformance.assetCode
                                        )
                                    ) {
                                        cryptoAssets.hourly =
                                            asset24hPerformance.last24h.hourly
                                    }
                                }

                            }
                        }
                    }
                }
            }
            ?.subscribe(OverViewCallback(this, 1))
    }

    /**
     * The full ranked asset list is fetched and reduced to one asset. For example, with [BTC, ETH,
     * BTC] and "BTC", the first BTC entry is emitted. A null assetCode matches an asset whose code
     * is null.
     */
    fun loadCoinAsset(assetCode: String?) {
        (AppHelpers.serviceWithLoading(
            assetDetailLiveData,
            WalletApi::class.java
        ) as WalletApi)
            .getAssetsWithRank(UserSession.getAccountGroupId())
            .compose(RxSchedulersHelper.io())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .flatMap<CoinAsset> { coinAssets: List<CoinAsset> ->
                Observable.fromIterable(coinAssets).filter {
                    // Only the first matching asset is passed on. When nothing matches,
                    // no asset is emitted.
                    TextUtils.equals(
                        it.assetCode,
                        assetCode
                    )
                }.take(1)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OverViewCallback(this, 2))
    }

    fun loadTotalPortfolioValueHist() {
        // Without a logged-in session the method returns before any service is requested, so the
        // LiveData keeps its previous value.
        if (!UserSession.instance.isLoggedIn()) {
            return
        }
        (AppHelpers.serviceWithLoading(
            totalPortfolioValueHistLiveData,
            AssetOverviewApi::class.java
        ) as AssetOverviewApi)?.getTotalPortfolioValueHist(UserSession.getAccountGroupId())
            ?.compose(RxSchedulersHelper.io_main())
            ?.subscribe(createObserver(totalPortfolioValueHistLiveData))
    }

    init {
        MutableLiveData<LoadResult<*>?>()
    }
}
