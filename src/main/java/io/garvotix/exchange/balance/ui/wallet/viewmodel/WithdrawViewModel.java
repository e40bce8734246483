package io.garvotix.exchange.balance.ui.wallet.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.room.AppHelpers;

import app.api.WalletApi;
import app.wallet.callback.WithdrawCallback;
import app.http.RetrofitFactory;
import app.datetime.JsonRequestBody;
import app.datetime.JsonUtils;
import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.entity.WithdrawInfo;
import app.auth.session.UserSession;

import io.garvotix.exchange.account.ui.mine.info.ResultMapper;
import io.garvotix.exchange.balance.entity.WithDrawRequest;
import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel;
import io.garvotix.exchange.utils.LogUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

public class WithdrawViewModel extends AuthCountDownTimerViewModel {

    public final MutableLiveData spaceIdAddressData = new MutableLiveData<>();
    public final MutableLiveData oneIdAddressData = new MutableLiveData<>();
    public final MutableLiveData walletData = new MutableLiveData<>();
    public final MutableLiveData feeData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<WithdrawInfo>> withdrawInfoResult = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<Object>> spaceIdData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<Object>> submitStatus = new MutableLiveData<>();
    public final MutableLiveData limitData = new MutableLiveData<>();
    public MutableLiveData addressData = new MutableLiveData<>();
    public final MutableLiveData syntheticInfoResult = new MutableLiveData<>();

    // The names WithdrawCallback publishes under, one per callback mode, for the fields above.
    public final MutableLiveData<LoadResult<WithdrawInfo>> withdrawInfoLiveData = withdrawInfoResult;
    public final MutableLiveData<LoadResult<Object>> spaceIdUrlLiveData = spaceIdData;
    public final MutableLiveData<LoadResult<Object>> withdrawSubmitLiveData = submitStatus;
    public final MutableLiveData withdrawLimitLiveData = limitData;
    public final MutableLiveData coinAssetLiveData = addressData;
    public final MutableLiveData syntheticInfoLiveData = syntheticInfoResult;
    public final MutableLiveData spaceIdAddressLiveData = spaceIdAddressData;

    // The names WithdrawCoinFragment watches (its observer kind in brackets) for the same results.
    public final MutableLiveData<LoadResult<WithdrawInfo>> withdrawInfoData = withdrawInfoResult; // [3]
    /**
     * SpaceID / OneID support lists [4]/[5], loaded by the fragment. They start in the loading
     * state so either observer can read the other before its first answer.
     */
    public final MutableLiveData spaceIdSupportData = new MutableLiveData<>(new LoadResult());
    public final MutableLiveData oneIdSupportData = new MutableLiveData<>(new LoadResult());
    public final MutableLiveData firstLoadState = spaceIdSupportData;
    public final MutableLiveData secondLoadState = oneIdSupportData;
    /** Deposit/withdraw tips [10]. */
    public final MutableLiveData withdrawTipsData = new MutableLiveData<>();
    /** The outcome of the withdrawal itself [8], which WithdrawCallback mode 1 posts to spaceIdData. */
    public final MutableLiveData addressCheckData = spaceIdData;

    /**
     * WithdrawCallback mode 0 decides where this response is published. The request itself is
     * prepared against withdrawInfoResult.
     */
    public final void requestWithdrawInfo(String asset) {
        ((WalletApi) AppHelpers.serviceWithLoading(withdrawInfoResult, WalletApi.class))
                .getWithdrawInfo(asset)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new WithdrawCallback(this, 0));
    }

    /**
     * addressData is the only non-final LiveData here, so it is recreated if null before the
     * request is built. The map step runs before observeOn(main), so ResultMapper runs off the
     * main thread.
     */
    public final void queryOneIdAddress(String asset) {
        if (addressData == null) {
            addressData = new MutableLiveData<>();
        }
        ((WalletApi) AppHelpers.serviceWithLoading(addressData, WalletApi.class))
                .getAssetsWithRank(UserSession.getAccountGroupId())
                .compose(RxSchedulersHelper.io())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .map(new ResultMapper(asset, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WithdrawCallback(this, 4));
    }

    /**
     * The response is routed by WithdrawCallback mode 5. The request is prepared against
     * syntheticInfoResult.
     */
    public final void requestSyntheticInfo(String asset) {
        ((WalletApi) AppHelpers.serviceWithLoading(syntheticInfoResult, WalletApi.class))
                .getSyntheticWalletInfo(asset)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new WithdrawCallback(this, 5));
    }

    /**
     * submitStatus gets a new LoadResult before any network work, so observers see a change right
     * away. The address is sent inside addrData under the key "address". This call skips
     * ObsHandHttpResult, so WithdrawCallback mode 2 receives the raw response. The logged JSON
     * includes the address.
     */
    public final void submitWithdraw(String asset, String address, String blockChain) {
        submitStatus.setValue(new LoadResult());
        WithDrawRequest withDrawRequest = new WithDrawRequest();
        withDrawRequest.asset = asset;
        HashMap hashMap = new HashMap();
        hashMap.put("address", address);
        withDrawRequest.addrData = hashMap;
        withDrawRequest.blockChain = blockChain;
        String json = JsonUtils.toJson2(withDrawRequest);
        LogUtil.e("ExchangeApp", "提币校验参数:" + json);
        RetrofitFactory.create(WalletApi.class)
                .checkWithdrawPreQualification(JsonRequestBody.jsonBody(json))
                .compose(RxSchedulersHelper.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WithdrawCallback(this, 2));
    }

    /** Withdraw info for the asset, into withdrawInfoResult / withdrawInfoData. */
    public final void loadWithdrawInfo(String asset) {
        requestWithdrawInfo(asset);
    }

    /** Synthetic wallet info (underlying tokens) for a synthetic asset, into syntheticInfoResult. */
    public final void loadSyntheticInfo(String asset) {
        requestSyntheticInfo(asset);
    }

    /**
     * Asks for the withdraw info again once the SpaceID and OneID lists have settled, so the
     * chains are bound with those lists in place.
     */
    public final void refreshWithdrawData(String asset) {
        requestWithdrawInfo(asset);
    }
}
