package io.garvotix.exchange.balance.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.cache.ConfigCacheRegistry;
import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.DepositInfo;
import io.garvotix.exchange.balance.entity.DepositSyntheticInfo;
import io.garvotix.exchange.balance.entity.DepositWithdrawTip;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;

/**
 * State of the deposit screen, shared by DepositCoinActivity and DepositCoinFragment.
 * The activity and the fragment use different names for the same LiveData, so the second names
 * below point at the same objects: depositInfoLiveData is depositInfoData, syntheticLive and
 * syntheticInfoLiveData are syntheticInfoData, assetInfoLive is coinAssetData. DepositCoinCallback
 * fills them by its type code.
 */
public class DepositCoinViewModel extends AutoDisposViewModel {

    /** Asset whose deposit screen is open. */
    public String assetCode;
    /** Asset code of the last deposit address request. */
    public String selectedAssetCode;
    /** Asset used to look up the chain list of the selected asset. */
    public String selectedAsset;
    /** False when the asset's deposits are suspended. */
    public boolean canDeposit = true;

    public final MutableLiveData<LoadResult<DepositInfo>> depositInfoData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<List>> chainListData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<CoinAsset>> coinAssetData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<DepositSyntheticInfo>> syntheticInfoData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<List<DepositWithdrawTip>>> depositWithdrawTipsLiveData = new MutableLiveData<>();

    public final MutableLiveData<LoadResult<DepositInfo>> depositInfoLiveData = depositInfoData;
    public final MutableLiveData<LoadResult<DepositSyntheticInfo>> syntheticLive = syntheticInfoData;
    public final MutableLiveData<LoadResult<DepositSyntheticInfo>> syntheticInfoLiveData = syntheticInfoData;
    public final MutableLiveData<LoadResult<CoinAsset>> assetInfoLive = coinAssetData;

    /**
     * Selects the asset and publishes its CoinAsset from the asset cache. The activity then asks
     * for the deposit address once the restriction check has also finished.
     */
    public void loadDepositInfo(String asset) {
        assetCode = asset;
        selectedAsset = asset;
        CoinAsset coinAsset = asset == null ? null : ConfigCacheRegistry.getAssetCache().getAsset(asset);
        if (coinAsset == null) {
            coinAssetData.setValue(new LoadResult<>(-1, "asset not found"));
            return;
        }
        canDeposit = CoinAsset.isCanDeposit(coinAsset);
        coinAssetData.setValue(new LoadResult<>(coinAsset));
    }
}
