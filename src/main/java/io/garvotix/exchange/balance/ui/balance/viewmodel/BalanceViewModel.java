package io.garvotix.exchange.balance.ui.balance.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.api.WalletApi;
import app.auth.session.UserSession;
import app.dispatch.ActionConsumer;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;

import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.HashMap;
import java.util.List;

import io.garvotix.exchange.balance.entity.AllBalanceEntity;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.entity.OptionBalance;
import io.garvotix.exchange.market.entity.RateEntity;

/**
 * ViewModel：钱包首页
 */
public class BalanceViewModel extends AutoDisposViewModel {
    public final MutableLiveData assetsLoading = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<AllBalanceEntity>> assetsDetail = new MutableLiveData<>();

    public final MutableLiveData assetResponse = new MutableLiveData<>();
    public final MutableLiveData listResult = new MutableLiveData<>();
    public final MutableLiveData assetList = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<List<RateEntity>>> assetDetailResult = new MutableLiveData<>();
    public final MutableLiveData coinListResult = new MutableLiveData<>();
    public final MutableLiveData coinDetail = new MutableLiveData<>();
    public final MutableLiveData errorState = new MutableLiveData<>();

    public final MutableLiveData dreamMiningStatus = new MutableLiveData<>(); // 链上挖矿

    public final MutableLiveData<LoadResult<NewCoinAsset>> newCoinAsset = new MutableLiveData<>();
    /**
     * loading starts false and balanceVisible starts true, so their observers get a value at once;
     * the other fields stay unset until a load writes them.
     */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    public final MutableLiveData operationResult = new MutableLiveData<>();
    public final MutableLiveData submitState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> balanceVisible = new MutableLiveData<>(true);
    public final MutableLiveData transferResult = new MutableLiveData<>();
    // The wallet page to show, set by screens that open the wallet on a given page.
    public final MutableLiveData tabTrigger = new MutableLiveData<>();

    // Options
    public final MutableLiveData<OptionBalance> optionsResult = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<Object>> optionsState = new MutableLiveData<>();

    // Other names the wallet tabs' observers read the same LiveData by.
    /** The hide-balance flag (loading). */
    public final MutableLiveData<Boolean> userInfoLiveData = loading;
    /** The spot asset list (assetList). */
    public final MutableLiveData priceMapLiveData = assetList;
    public final MutableLiveData balanceLiveData = assetList;
    /** The rate list (assetDetailResult). */
    public final MutableLiveData<LoadResult<List<RateEntity>>> spotBalanceLiveData = assetDetailResult;
    /** The account totals (assetsDetail). */
    public final MutableLiveData<LoadResult<AllBalanceEntity>> accountLiveData = assetsDetail;
    /** The chain-dream mining assets (dreamMiningStatus). */
    public final MutableLiveData miningAssetsLiveData = dreamMiningStatus;
    /** Finance tab: balances (errorState) and total reward (submitState). */
    public final MutableLiveData valueResult = errorState;
    public final MutableLiveData investmentRewardData = submitState;
    /** Margin tab: the four inputs of its summary, in the order it passes them. */
    public final MutableLiveData total = coinListResult;
    public final MutableLiveData<LoadResult<List<RateEntity>>> totalBTC = assetDetailResult;
    public final MutableLiveData totalUSDT = coinDetail;
    public final MutableLiveData<LoadResult<AllBalanceEntity>> apr = assetsDetail;

    public BalanceViewModel() {
        super();
    }

    /** Loads the options account's balances into optionsResult; a failure leaves it as it was. */
    public final void loadOptionBalance() {
        HashMap<String, String> request = new HashMap<>();
        request.put("method", "GET");
        request.put("path", "/api/ex/trading/balance/");
        RetrofitFactory.createService(WalletApi.class)
            .requestOptionBalance(JsonRequestBody.jsonBodyFromHashMap(request))
            .compose(RxSchedulersHelper.ObsOptionsResultWithMain())
            .subscribe(optionsResult::setValue, Throwable::printStackTrace);
    }

    /**
     * Does nothing unless a user is logged in and flagged for chain dream mining. The login check
     * runs first, so getUser() is only read for a logged-in session.
     */
    public final void loadDreamMiningStatus() {
        final UserSession userSession = UserSession.instance;
        if (userSession.isLoggedIn() && userSession.getUser().chainDreamMiningUser) {
            final MutableLiveData state = dreamMiningStatus;
            ((WalletApi) androidx.room.AppHelpers.serviceWithLoading(state, WalletApi.class))
                .getChainDreamMiningBalance()
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .doOnNext(new ActionConsumer(this, 8))
                .subscribe(createObserver(state));
        }
    }

    /**
     * The empty LoadResult is set first so observers of operationResult can show a pending state
     * before the request returns. productId is sent only when contract is non-empty; null and ""
     * both leave it out.
     */
    public final void submitAssetAction(String asset, String contract) {
        operationResult.setValue(new LoadResult());
        final HashMap<String, Object> param = new HashMap<>();
        param.put("asset", asset);
        if (!TextUtils.isEmpty(contract)) {
            param.put("productId", contract);
        }
        // BalanceCallback mode 2 writes a successful list to operationResult with setValue and a
        // failure with postValue.
        RetrofitFactory.createService(WalletApi.class)
            .getInvestmentBalanceByQuery(param)
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(new BalanceCallback(this, 2));
    }

    /**
     * Unlike loadDreamMiningStatus, this runs with no login check.
     */
    public final void loadAssetList() {
        final MutableLiveData state = assetList;
        ((WalletApi) androidx.room.AppHelpers.serviceWithLoading(state, WalletApi.class))
            .getSpotBalances(UserSession.getAccountGroupId())
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(state));
    }

    /**
     * The transformers run in the opposite order from submitAssetAction. Mode 3 casts success to
     * NewCoinAsset and writes it to newCoinAsset, so any other response type throws
     * ClassCastException.
     */
    public final void loadAssetDetail(String asset) {
        RetrofitFactory.createService(WalletApi.class)
            .getSpotBalance(UserSession.getAccountGroupId(), asset)
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .compose(RxSchedulersHelper.io_main())
            .subscribe(new BalanceCallback(this, 3));
    }

    /** The spot balance of one asset (into newCoinAsset), e.g. what can be staked. */
    public final void loadBalance(String asset) {
        if (!UserSession.instance.isLoggedIn()) return;
        loadAssetDetail(asset);
    }

    /**
     * Reloads what the mining page shows: the chain-dream mining assets (into dreamMiningStatus)
     * and the account totals its header reads the mining balance from (into assetsDetail).
     */
    public final void loadMiningAccount() {
        loadDreamMiningStatus();
        RetrofitFactory.createService(WalletApi.class)
            .getAllBalance(UserSession.getAccountGroupId())
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(createObserver(assetsDetail));
    }

    /** Reloads one asset's spot balance after staking (into newCoinAsset). */
    public final void loadStakingRecord(String asset) {
        loadAssetDetail(asset);
    }
}
