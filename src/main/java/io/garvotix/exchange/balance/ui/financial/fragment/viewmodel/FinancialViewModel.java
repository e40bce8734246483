package io.garvotix.exchange.balance.ui.financial.fragment.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.WalletApi;
import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.ui.financial.entity.FinanceBalanceAssetListEntity;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * Shared by activity-scoped fragments. orderState feeds order history, rewardState feeds reward
 * history, and both observe messageEvent, the asset list that the host screen loads.
 */
public class FinancialViewModel extends AutoDisposViewModel {
    private final MutableLiveData settlementState = new MutableLiveData<>();
    private final MutableLiveData optionsState = new MutableLiveData<>();
    public final MutableLiveData messageEvent = new MutableLiveData<>();
    public final MutableLiveData orderState = new MutableLiveData<>();
    public final MutableLiveData rewardState = new MutableLiveData<>();

    /** Earn balance of one product, for the financial account detail screen. */
    public final MutableLiveData<LoadResult<List<FinanceBalanceAssetListEntity>>> assetDetailState = new MutableLiveData<>();

    /** Loads the earn balance of the asset, narrowed to the product when one is given. */
    public void loadAssetDetail(String asset, String productId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("asset", asset);
        if (productId != null && !productId.isEmpty()) params.put("productId", productId);
        androidx.room.AppHelpers.serviceWithLoading(assetDetailState, WalletApi.class)
                .getInvestmentBalanceByQuery(params)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(assetDetailState));
    }

    /** Posts the assets the user holds in earn, each once, to messageEvent for the records' asset filter. */
    public void loadAssetList() {
        androidx.room.AppHelpers.serviceWithLoading(messageEvent, WalletApi.class)
                .getInvestmentBalanceByQuery(new HashMap<>())
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .map(list -> {
                    List<String> assets = new ArrayList<>();
                    for (FinanceBalanceAssetListEntity entity : list) {
                        if (!assets.contains(entity.getAsset())) assets.add(entity.getAsset());
                    }
                    return assets;
                })
                .subscribe(createObserver(messageEvent));
    }
}
