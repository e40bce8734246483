package io.garvotix.exchange.balance.ui.transferfund;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.List;

import app.api.WalletApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.loadstate.LoadResult;
import app.transfer.TransferFutureCallback;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * Transfers between the user's accounts. TransferFutureCallback fills by type: 0 collateralData
 * (futures collateral), 2 coinListData (all assets), 3 financialAssetData (earn balances);
 * transferData gets the transfer result. marginListData is the first margin load, which starts
 * the cash load (cashAssetData); marginAssetData takes later margin reloads.
 * balanceLiveData, showBtnWarning and isHasCoupon describe the futures account.
 */
public class TransferFutureViewModel extends AutoDisposViewModel {
    public final MutableLiveData<LoadResult> collateralData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult> coinListData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult> financialAssetData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult> transferData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult> cashAssetData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult> marginAssetData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<List<NewCoinAsset>>> marginListData = new MutableLiveData<>();
    public final MutableLiveData<Double> balanceLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showBtnWarning = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isHasCoupon = new MutableLiveData<>();

    /** Receiving account of the next transfer: cash, margin, futures or financial. */
    public String toAccount = "margin";

    /** All assets of the exchange, ranked; their arrival loads the futures and earn balances. */
    public void loadCoinList() {
        androidx.room.AppHelpers.serviceWithLoading(coinListData, WalletApi.class)
                .getAssetsWithRank(UserSession.getAccountGroupId())
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new TransferFutureCallback(this, 2));
    }

    /** Margin balances; their arrival loads the cash balances. */
    public void loadMarginList() {
        if (!UserSession.instance.isLoggedIn()) return;
        androidx.room.AppHelpers.serviceWithLoading(marginListData, WalletApi.class)
                .getMarginBalance(UserSession.getAccountGroupId())
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(marginListData));
    }

    /** Moves amount of asset from fromAccount to toAccount. */
    public void transfer(String fromAccount, String asset, String amount) {
        if (!UserSession.instance.isLoggedIn()) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("amount", amount);
        params.put("asset", asset);
        params.put("fromAccount", fromAccount);
        params.put("toAccount", toAccount);
        androidx.room.AppHelpers.serviceWithLoading(transferData, WalletApi.class)
                .transfer(UserSession.getAccountGroupId(), JsonRequestBody.jsonBodyFromHashMap(params))
                .compose(RxSchedulersHelper.io_main())
                .compose((io.reactivex.ObservableTransformer) RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(transferData));
    }
}
