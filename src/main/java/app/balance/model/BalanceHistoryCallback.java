/*
 * Routes the outcome of one request into BalanceHistoryViewModel, with mode choosing the target: 0
 * httpResultData, 1 assetRateData, 2 balanceRateData and any other value coinAssetData.
 * onSubscribe hands each disposable to the view model through addDispos, onSuccess wraps the
 * payload in a LoadResult and sets it, and onFailure runs the base handler and then posts the
 * error to the same live data. The payload type must match the mode (mode 1 expects AssetRate,
 * mode 2 BalanceRate, and so on), or the cast throws ClassCastException.
 */
package app.balance.model;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.ui.transactionhistory.viewmodel.BalanceHistoryViewModel;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.reactivex.disposables.Disposable;

import app.http.observer.BaseObserver;

import androidx.room.AppHelpers;

import app.loadstate.LoadResult;

public final class BalanceHistoryCallback extends BaseObserver {
    // Selects which live data of the view model receives the result
    public final int mode;
    /**
     * View model that owns the target live data and collects the subscription.
     */
    public final BalanceHistoryViewModel viewModel;

    public BalanceHistoryCallback(BalanceHistoryViewModel viewModel, int mode) {
        super();
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void onFailure(int code, String message) {
        // In every branch the base failure handling runs before the error is posted.
        int i = this.mode;
        BalanceHistoryViewModel balanceHistoryViewModel = this.viewModel;
        switch (i) {
            case 0:
                super.onFailure(code, message);
                AppHelpers.postError(code, message, balanceHistoryViewModel.httpResultData);
                return;
            case 1:
                super.onFailure(code, message);
                AppHelpers.postError(code, message, balanceHistoryViewModel.assetRateData);
                return;
            case 2:
                super.onFailure(code, message);
                AppHelpers.postError(code, message, balanceHistoryViewModel.balanceRateData);
                return;
            default:
                super.onFailure(code, message);
                AppHelpers.postError(code, message, balanceHistoryViewModel.coinAssetData);
                return;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // All branches are identical: the disposable is registered with the view model through
        // addDispos, whatever the mode.
        int i = this.mode;
        AutoDisposViewModel autoDisposViewModel = this.viewModel;
        switch (i) {
            case 0:
                super.onSubscribe(disposable);
                autoDisposViewModel.addDispos(disposable);
                return;
            case 1:
                super.onSubscribe(disposable);
                autoDisposViewModel.addDispos(disposable);
                return;
            case 2:
                super.onSubscribe(disposable);
                autoDisposViewModel.addDispos(disposable);
                return;
            default:
                super.onSubscribe(disposable);
                autoDisposViewModel.addDispos(disposable);
                return;
        }
    }

    @Override
    public final void onSuccess(Object o) {
        // Example: with mode 2, a BalanceRate payload becomes new LoadResult(balanceRate) on
        // balanceRateData. Because this uses setValue, it has to run on the main thread.
        int i = this.mode;
        BalanceHistoryViewModel balanceHistoryViewModel = this.viewModel;
        switch (i) {
            case 0:
                BaseHttpResult httpResult = (BaseHttpResult) o;
                balanceHistoryViewModel.httpResultData.setValue(new LoadResult(httpResult));
                return;
            case 1:
                AssetRate assetRate = (AssetRate) o;
                balanceHistoryViewModel.assetRateData.setValue(new LoadResult(assetRate));
                return;
            case 2:
                BalanceRate balanceRate = (BalanceRate) o;
                balanceHistoryViewModel.balanceRateData.setValue(new LoadResult(balanceRate));
                return;
            default:
                CoinAsset coinAsset = (CoinAsset) o;
                balanceHistoryViewModel.coinAssetData.setValue(new LoadResult(coinAsset));
                return;
        }
    }
}
