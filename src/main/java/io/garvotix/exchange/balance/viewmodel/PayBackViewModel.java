package io.garvotix.exchange.balance.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.List;

import app.api.WalletApi;
import app.auth.session.UserSession;
import app.balance.PayBackCallback;
import app.datetime.JsonRequestBody;
import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.entity.BmxAssetResponse;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * Data of the margin repay screen. PayBackCallback fills the LiveData by type: 0 borrowable
 * margin assets, 1 platform token (BMX) asset, 2 repay result, 3 all coin assets.
 * retrofit is the same LiveData as bmxAssetData (RepayResultObserver loads it under that name).
 */
public class PayBackViewModel extends AutoDisposViewModel {

    public final MutableLiveData<LoadResult<List<NewCoinAsset>>> borrowableAssetsData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<BmxAssetResponse>> bmxAssetData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<Object>> payBackResultData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<List<NewCoinAsset>>> coinAssetsData = new MutableLiveData<>();
    /** Margin balances of the user: borrowed amount and interest per asset. */
    public final MutableLiveData<LoadResult<List<NewCoinAsset>>> marginAssetsData = new MutableLiveData<>();
    /** Spot balances of the user, the funds a repayment is paid from. */
    public final MutableLiveData<LoadResult<List<NewCoinAsset>>> spotAssetsData = new MutableLiveData<>();

    public final MutableLiveData<LoadResult<BmxAssetResponse>> retrofit = bmxAssetData;

    /** Margin assets the user may borrow. */
    public void loadBorrowableAssets() {
        androidx.room.AppHelpers.serviceWithLoading(borrowableAssetsData, WalletApi.class)
                .getMarginBalance(UserSession.getAccountGroupId())
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new PayBackCallback(this, 0));
    }

    /** Margin balances: borrowed amount and accrued interest of each asset. */
    public void loadMarginAssets() {
        androidx.room.AppHelpers.serviceWithLoading(marginAssetsData, WalletApi.class)
                .getMarginBalance(UserSession.getAccountGroupId())
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(marginAssetsData));
    }

    /** Spot balances, the funds available for a repayment. */
    public void loadSpotAssets() {
        androidx.room.AppHelpers.serviceWithLoading(spotAssetsData, WalletApi.class)
                .getSpotBalances(UserSession.getAccountGroupId())
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(spotAssetsData));
    }

    public void loadBmxAsset() {
        androidx.room.AppHelpers.serviceWithLoading(bmxAssetData, WalletApi.class)
                .getPlatformTokenInfo()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new PayBackCallback(this, 1));
    }

    /**
     * Repays a margin loan by moving the amount from the spot (cash) account to the margin
     * account, where the loan and its interest are settled.
     */
    public void payBack(String assetCode, String amount) {
        HashMap<String, String> params = new HashMap<>();
        params.put("asset", assetCode);
        params.put("amount", amount);
        params.put("fromAccount", "cash");
        params.put("toAccount", "margin");
        androidx.room.AppHelpers.serviceWithLoading(payBackResultData, WalletApi.class)
                .transfer(UserSession.getAccountGroupId(), JsonRequestBody.jsonBodyFromHashMap(params))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new PayBackCallback(this, 2));
    }
}
