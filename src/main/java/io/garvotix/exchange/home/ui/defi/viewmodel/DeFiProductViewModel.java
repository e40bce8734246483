/*
 * Holds the LiveData that a DeFi product screen reads and the loaders that fill it from network
 * services. Each loader builds a Retrofit service, schedules the request off the main thread and
 * delivers the outcome back on it, either into a LiveData field or to a callback object.
 * loadCombinedData pairs two wallet requests into one result, and loadAssets guards it behind the
 * login check. The fields are final and created once per view model, so observers can attach
 * before any loader runs.
 */
package io.garvotix.exchange.home.ui.defi.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.api.DefiApi;
import app.api.WalletApi;
import app.auth.session.UserSession;
import app.callback.SwitchCallback;
import app.dispatch.ActionConsumer;
import app.http.RetrofitFactory;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.core.flutter.SwitchDispatcher;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DeFiProductViewModel extends AutoDisposViewModel {

    /**
     * Filled by the product list request that the fragment issues through createObserver.
     */
    public final MutableLiveData productListData = new MutableLiveData<>();
    public final MutableLiveData detailData = new MutableLiveData<>();
    public final MutableLiveData summaryData = new MutableLiveData<>();
    public final MutableLiveData historyData = new MutableLiveData<>();
    public final MutableLiveData subscriptionData = new MutableLiveData<>();
    public final MutableLiveData holdingData = new MutableLiveData<>();
    /** Result of a deposit into the product. */
    public final MutableLiveData depositData = new MutableLiveData<>();
    /** Running earn bonus campaigns, for the product's bonus banner. */
    public final MutableLiveData bonusData = new MutableLiveData<>();

    public DeFiProductViewModel() {
        new MutableLiveData<>();
    }

    /**
     * Fetches one product's detail. The service is obtained through serviceWithLoading with
     * detailData, and the response goes to a SwitchCallback holding this view model rather than
     * straight into a field.
     */
    public final void loadDetail(String id){
        DefiApi defiApi = (DefiApi) androidx.room.AppHelpers.serviceWithLoading(detailData, DefiApi.class);

        defiApi.getDefiDetail(id)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new SwitchCallback(this, 20));
    }
    /**
     * Runs the spot balance and finance balance requests in parallel on the io scheduler and zips
     * one item from each into a single result. That result is processed in doOnNext on the
     * computation scheduler before the switch to the main thread. zip fails if either request
     * fails and emits nothing if either completes empty; the final subscriber ignores both results
     * and errors, so any effect comes from the doOnNext step.
     */
    public final void loadCombinedData(String productSymbol, String holdingAsset) {

        // Both calls send the account group id of the current session, so a signed-in user is
        // expected; loadAssets checks this before calling.
        WalletApi walletApi = RetrofitFactory.createService(WalletApi.class);
        Observable spotBalance = walletApi.getSpotBalance(UserSession.getAccountGroupId(), productSymbol)
                .subscribeOn(Schedulers.io());

        Observable financeBalance = RetrofitFactory.createService(WalletApi.class)
                .getFinanceBalance(UserSession.getAccountGroupId(), holdingAsset)
                .subscribeOn(Schedulers.io());

        // 合并两个接口的结果并进行操作
        Observable combinedResult = Observable.zip(spotBalance, financeBalance, new SwitchDispatcher(13));

        // 在 doOnNext 中使用 response 数据
        combinedResult
                .observeOn(Schedulers.computation())
                .doOnNext(new ActionConsumer(this, 29))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> { }, error -> { });
    }

    /** Spot balance of the deposit asset and earn holding of the product (holdingData). */
    public final void loadAssets(String depositAsset, String productAsset) {
        // Returns without a request or any LiveData change when no user is signed in. depositAsset
        // becomes the spot balance symbol and productAsset the finance balance asset.
        if (!UserSession.instance.isLoggedIn()) return;
        loadCombinedData(depositAsset, productAsset);
    }

    /**
     * Sends the current language code with the bonus request and delivers the result through the
     * observer built for bonusData, as loadProducts does for productListData.
     */
    public final void loadBonus() {
        androidx.room.AppHelpers.serviceWithLoading(bonusData, app.api.MainApi.class)
                .getEarnBonusList(io.garvotix.library.core.language.LanguageUtil.getLanguageCode())
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(bonusData));
    }
}
