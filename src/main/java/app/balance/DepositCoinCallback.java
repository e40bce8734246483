/*
 * Routes the result of one of four deposit-related requests into the matching LiveData of a
 * DepositCoinViewModel. The integer type fixed at construction picks the target: 0 deposit info, 1
 * chain list, 2 coin asset, and any other value synthetic info. On success the payload is cast to
 * that type's entity and wrapped in a LoadResult. On failure the base observer runs first, then
 * the error is posted to the same LiveData.
 */
package app.balance;

import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.DepositInfo;
import io.garvotix.exchange.balance.entity.DepositSyntheticInfo;
import io.garvotix.exchange.balance.viewmodel.DepositCoinViewModel;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class DepositCoinCallback extends BaseObserver {
    /**
     * Only 0, 1 and 2 have their own branches, so every other value, negative ones included, falls
     * through to the synthetic-info LiveData.
     */
    public final int type;
    public final DepositCoinViewModel model;

    public DepositCoinCallback(final DepositCoinViewModel model, final int type) {
        this.type = type;
        this.model = model;
    }

    @Override
    public void onFailure(final int code, final String msg) {
        switch (this.type) {
            case 0:
                super.onFailure(code, msg);
                androidx.room.AppHelpers.postError(code, msg, this.model.depositInfoData);
                break;
            case 1:
                super.onFailure(code, msg);
                androidx.room.AppHelpers.postError(code, msg, this.model.chainListData);
                break;
            case 2:
                super.onFailure(code, msg);
                androidx.room.AppHelpers.postError(code, msg, this.model.coinAssetData);
                break;
            default:
                super.onFailure(code, msg);
                androidx.room.AppHelpers.postError(code, msg, this.model.syntheticInfoData);
                break;
        }
    }

    @Override
    public void onSubscribe(final Disposable disposable) {
        // Only types 1 and 2 hand their Disposable to the view model; types 0 and 3+ get just the
        // base observer's handling, so the view model never tracks those subscriptions.
        switch (this.type) {
            case 1:
                super.onSubscribe(disposable);
                this.model.addDispos(disposable);
                break;
            case 2:
                super.onSubscribe(disposable);
                this.model.addDispos(disposable);
                break;
            default:
                super.onSubscribe(disposable);

        }
    }

    @Override
    public void onSuccess(Object info) {
        switch (this.type) {
            case 0:
                // The cast assumes the request built for this type emits the matching entity; a
                // different payload throws ClassCastException here before any LiveData changes.
                DepositInfo depositInfo = (DepositInfo) info;
                this.model.depositInfoData.setValue(new LoadResult(depositInfo));
                break;
            case 1:
                List list = (List) info;
                this.model.chainListData.setValue(new LoadResult(list));
                break;
            case 2:
                CoinAsset depositWallet = (CoinAsset) info;
                this.model.coinAssetData.setValue(new LoadResult(depositWallet));
                break;
            default:
                final DepositSyntheticInfo coinSyntheticInfo = (DepositSyntheticInfo) info;
                this.model.syntheticInfoData.setValue(new LoadResult(coinSyntheticInfo));
                break;

        }
    }
}
