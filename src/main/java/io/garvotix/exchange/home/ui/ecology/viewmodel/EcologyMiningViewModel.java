/*
 * Loads the mining overview, user, token balance and lockup history, and sets the output option,
 * each publishing a LoadResult into its own LiveData. Paged records are published into one of
 * three LiveData by record kind. Every request is built from a service interface and passed
 * through RxSchedulersHelper's io_main and ObsHandHttpResult transformers. Single results are
 * subscribed through createObserver with their target LiveData. loadUser, loadBmxAsset and
 * loadRecords return at once for a guest, so their LiveData keep whatever value they last held.
 */
package io.garvotix.exchange.home.ui.ecology.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.List;

import app.api.BoostApi;
import app.api.MainApi;
import app.api.WalletApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.ecology.mining.EcologyMiningCallback;
import app.loadstate.LoadResult;
import app.loadstate.PagedResult;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.balance.entity.BmxAssetResponse;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.home.entity.MiningInfoEntity;
import io.garvotix.exchange.home.ui.ecology.token_open.TokenDestroyInfo;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * The ASD (platform token) ecosystem: mining overview, the mining output option, the private
 * placement token balance, the token's permanent lockups and the mining records. Paged records
 * arrive through EcologyMiningCallback: kind 0 mining expenses (miningPageLiveData), 1 mining
 * bonuses (miningRecordPageLiveData), 2 release history (financialHistoryLiveData).
 */
public class EcologyMiningViewModel extends AutoDisposViewModel {
    /**
     * Page length sent with every records request. The same value reaches EcologyMiningCallback
     * only through the response.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Each single-result LiveData is handed both to serviceWithLoading and to createObserver, so
     * one LiveData carries its request's whole outcome.
     */
    public final MutableLiveData<LoadResult<MiningInfoEntity>> miningInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<Object>> outputOptionLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<User>> userLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<BmxAssetResponse>> bmxAssetLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<List<TokenDestroyInfo>>> tokenDestroyLiveData = new MutableLiveData<>();
    /**
     * The three paged LiveData are written twice per request: here with a loading PagedResult,
     * then later by the callback.
     */
    public final MutableLiveData<PagedResult> miningPageLiveData = new MutableLiveData<>();
    public final MutableLiveData<PagedResult> miningRecordPageLiveData = new MutableLiveData<>();
    public final MutableLiveData<PagedResult> financialHistoryLiveData = new MutableLiveData<>();

    public void loadMiningInfo() {
        androidx.room.AppHelpers.serviceWithLoading(miningInfoLiveData, MainApi.class).getMiningOverview()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(miningInfoLiveData));
    }

    /** Where released tokens go: "regular" to the cash account, otherwise to staking. */
    public void setOutputOption(String option) {
        HashMap<String, String> params = new HashMap<>();
        params.put("option", option);
        // The body is a one-entry map under the key "option", turned into a JSON request body by
        // JsonRequestBody.
        androidx.room.AppHelpers.serviceWithLoading(outputOptionLiveData, MainApi.class).setMiningVaultOption(JsonRequestBody.jsonBodyFromHashMap(params))
                .compose(RxSchedulersHelper.io_main())
                .compose((io.reactivex.ObservableTransformer) RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(outputOptionLiveData));
    }

    public void loadUser() {
        // A guest gets no request and no LiveData update, not even an error.
        if (!UserSession.instance.isLoggedIn()) return;
        androidx.room.AppHelpers.serviceWithLoading(userLiveData, MainApi.class).getUserInfo(new HashMap<>())
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(userLiveData));
    }

    /** The private placement token balance, with its pending release. */
    public void loadBmxAsset() {
        if (!UserSession.instance.isLoggedIn()) return;
        androidx.room.AppHelpers.serviceWithLoading(bmxAssetLiveData, WalletApi.class).getPlatformTokenInfo()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(bmxAssetLiveData));
    }

    public void loadTokenDestroy() {
        androidx.room.AppHelpers.serviceWithLoading(tokenDestroyLiveData, MainApi.class).getPermLockupHistory()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(tokenDestroyLiveData));
    }

    /** Records of one kind: 0 mining expenses, 1 mining bonuses, 2 release history. */
    public void loadRecords(int kind, int page, boolean refresh) {
        if (!UserSession.instance.isLoggedIn()) return;
        // The second flag is true only from page 2 on. Page 1 gives (refresh, false); page 3 gives
        // (refresh, true).
        PagedResult loading = new PagedResult(refresh, page > 1);
        // Any kind other than 0 or 1, for example 5, falls through to the release history.
        if (kind == 0) {
            miningPageLiveData.setValue(loading);
            // serviceWithLoading gets null here rather than a LiveData, so the outcome reaches the
            // view only through the EcologyMiningCallback subscribed below.
            androidx.room.AppHelpers.serviceWithLoading(null, MainApi.class).getExpensesRecords(page, PAGE_SIZE)
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(new EcologyMiningCallback(this, refresh, page, 0));
        } else if (kind == 1) {
            miningRecordPageLiveData.setValue(loading);
            androidx.room.AppHelpers.serviceWithLoading(null, MainApi.class).getBonusHistory(page, PAGE_SIZE)
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(new EcologyMiningCallback(this, refresh, page, 1));
        } else {
            financialHistoryLiveData.setValue(loading);
            // Unlike kinds 0 and 1, release history comes from BoostApi rather than MainApi.
            androidx.room.AppHelpers.serviceWithLoading(null, BoostApi.class).getMiningReleaseHistory(page, PAGE_SIZE)
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(new EcologyMiningCallback(this, refresh, page, 2));
        }
    }
}
