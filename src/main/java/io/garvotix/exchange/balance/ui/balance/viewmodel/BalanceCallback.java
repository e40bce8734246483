/*
 * Receives a wallet HTTP result for BalanceViewModel and writes it as a LoadResult into one of the
 * view model's LiveData, chosen by mode. The mode and view model are fixed at construction.
 * onSubscribe registers the subscription with the view model, and then onSuccess or onFailure
 * routes the value or the error code and message. BalanceViewModel uses mode 2 from
 * submitAssetAction and mode 3 from loadAssetDetail.
 */
package io.garvotix.exchange.balance.ui.balance.viewmodel;

import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;

import io.garvotix.exchange.balance.entity.BmxAssetResponse;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class BalanceCallback extends BaseObserver {

    /**
     * Selects the target LiveData: 0 is assetResponse, 1 is listResult, 2 is operationResult, and
     * any other value is newCoinAsset, so 3 and 7 behave alike.
     */
    public final int mode;
    public final BalanceViewModel viewModel;

    public BalanceCallback (BalanceViewModel vm, int type) {
        super();
        this.mode = type;
        this.viewModel = vm;
    }

    /**
     * Only onSuccess calls this, and only in modes 1 and 2. Mode 1 uses postValue, which is
     * callable from any thread. Every other mode uses setValue on operationResult, which must run
     * on the main thread.
     */
    public final void dispatchList(List list) {
        switch (mode) {
            case 1: viewModel.listResult.postValue(new LoadResult(list)); break;
            default: viewModel.operationResult.setValue(new LoadResult(list)); break;
        }
    }

    /**
     * Every branch runs super.onFailure first. Modes 1, 2 and other post an error LoadResult to
     * their LiveData. Mode 0 instead hands the code, message and assetResponse to
     * AppHelpers.postError.
     */
    @Override public final void onFailure(int code, String message) {
        switch (mode) {
            case 0:
                super.onFailure(code, message);
                androidx.room.AppHelpers.postError(code, message, viewModel.assetResponse);
                break;

            case 1:
                super.onFailure(code, message);
                viewModel.listResult.postValue(new LoadResult(code, message));
                break;

            case 2:
                super.onFailure(code, message);
                viewModel.operationResult.postValue(new LoadResult(code, message));
                break;

            default:
                super.onFailure(code, message);
                viewModel.newCoinAsset.postValue(new LoadResult(code, message));
                break;
        }
    }
    /**
     * Every mode hands the disposable to addDispos after calling super.
     */
    @Override public final void onSubscribe(Disposable disposable) {
        switch (mode) {
            case 0:
                super.onSubscribe(disposable);
                viewModel.addDispos(disposable);
                break;

            case 1:
                super.onSubscribe(disposable);
                viewModel.addDispos(disposable);
                break;

            default:
                super.onSubscribe(disposable);
                viewModel.addDispos(disposable);
                break;
        }
    }

    /**
     * Each cast assumes the response type matches the mode, for example a List for modes 1 and 2.
     * A mismatch throws ClassCastException inside the observer.
     */
    @Override public final void onSuccess(Object httpRsp) {
        switch (mode) {
            case 0:
                final BmxAssetResponse bmxAsset = (BmxAssetResponse) httpRsp;
                viewModel.assetResponse.setValue(new LoadResult(bmxAsset));
                break;

            case 1:
            case 2:
                dispatchList((List) httpRsp);
                break;

            default:
                final NewCoinAsset coinAsset = (NewCoinAsset) httpRsp;
                viewModel.newCoinAsset.setValue(new LoadResult(coinAsset));
                break;
        }
    }
}
