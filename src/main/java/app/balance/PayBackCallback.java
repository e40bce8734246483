/*
 * Delivers the results of pay-back screen requests into PayBackViewModel LiveData. The type chosen
 * at construction names the request: 0 borrowable asset list, 1 bmx asset response, 2 pay-back
 * result, and any other value the full coin asset list. Both list types go through
 * handleAssetList, which either filters or converts the list before publishing it. Every type
 * registers its Disposable with the view model on subscribe. Failures reach the base observer
 * first and are then posted as errors to the same LiveData that would have held the result.
 */
package app.balance;

import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.entity.BmxAssetResponse;
import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.CoinListViewModel;
import io.garvotix.exchange.balance.viewmodel.PayBackViewModel;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PayBackCallback extends BaseObserver {
    public final PayBackViewModel model;
    public final int type;

    public PayBackCallback(PayBackViewModel model, int type) {
        this.type = type;
        this.model = model;
    }

    /**
     * Expects the list's element type to match the type: NewCoinAsset for 0, CoinAsset otherwise;
     * onSuccess only calls it for type 0 and the default branch.
     */
    public final void handleAssetList(List list) {
        switch (type) {
            case 0:
                List<NewCoinAsset> assets = (List<NewCoinAsset>) list;
                // Borrowable entries go into a new list and the input is left untouched. An empty
                // input, or one with no borrowable asset, still publishes a successful LoadResult
                // with an empty list rather than an error.
                List<NewCoinAsset> provideAssets = new ArrayList<>();
                for (NewCoinAsset asset : assets) {
                    if (asset.isBorrowable()) {
                        provideAssets.add(asset);
                    }
                }
                model.borrowableAssetsData.setValue(new LoadResult(provideAssets));
                break;
            default:
                List<CoinAsset> coinAssets = (List<CoinAsset>) list;
                // Collections.sort works in place, so the list received from the request is
                // reordered too, not a copy of it.
                Collections.sort(coinAssets, CoinListViewModel.coinComparator);
                // The converted list keeps the sorted order. Only code, name, logo URL and the
                // borrowable flag are copied; any other NewCoinAsset field keeps the value its
                // no-argument constructor gives it.
                List<NewCoinAsset> newAssets = new ArrayList<>();
                for (CoinAsset assetA : coinAssets) {
                    NewCoinAsset assetNew = new NewCoinAsset();
                    assetNew.setAssetCode(assetA.getAssetCode());
                    assetNew.setAssetName(assetA.getAssetName());
                    assetNew.setLogoUrl(assetA.getLogoUrl());
                    assetNew.setBorrowable(assetA.isBorrowable());
                    newAssets.add(assetNew);
                }
                model.coinAssetsData.setValue(new LoadResult(newAssets));
                break;
        }
    }

    @Override
    public final void onFailure(int code, String msg) {
        switch (type) {
            case 0:
                super.onFailure(code, msg);
                androidx.room.AppHelpers.postError(code, msg, model.borrowableAssetsData);
                break;
            case 1:
                super.onFailure(code, msg);
                androidx.room.AppHelpers.postError(code, msg, model.bmxAssetData);
                break;
            case 2:
                super.onFailure(code, msg);
                androidx.room.AppHelpers.postError(code, msg, model.payBackResultData);
                break;
            default:
                super.onFailure(code, msg);
                androidx.room.AppHelpers.postError(code, msg, model.coinAssetsData);
                break;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // All four branches do the same thing, so every request built with this callback can be
        // disposed through the view model.
        switch (type) {
            case 0:
                super.onSubscribe(disposable);
                model.addDispos(disposable);
                break;
            case 1:
                super.onSubscribe(disposable);
                model.addDispos(disposable);
                break;
            case 2:
                super.onSubscribe(disposable);
                model.addDispos(disposable);
                break;
            default:
                super.onSubscribe(disposable);
                model.addDispos(disposable);
                break;
        }
    }

    @Override
    public final void onSuccess(final Object result) {
        switch (type) {
            case 0:
                handleAssetList((List) result);
                break;
            case 1:
                BmxAssetResponse bmxRes = (BmxAssetResponse) result;
                model.bmxAssetData.setValue(new LoadResult(bmxRes));
                break;
            case 2:
                BaseHttpResult res = (BaseHttpResult) result;
                model.payBackResultData.setValue(new LoadResult(res));
                break;
            default:
                handleAssetList((List) result);
                break;
        }
    }
}
