/*
 * Delivers withdraw-related request outcomes into WithdrawViewModel, with the type code choosing
 * the target LiveData. On success: 0 withdraw info, 1 space-ID URL JSON, 2 submit result, 3
 * withdraw limits, 4 coin asset, 5 synthetic info, and any other code the space-ID address.
 * Failures are posted as errors only for codes 1 to 4; other codes get only the base class
 * handling. For codes 2, 3, 4 and 6, onSubscribe also hands the subscription to the view model,
 * which keeps it with its disposables.
 */
package app.wallet.callback;

import com.google.gson.JsonObject;

import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.entity.WithdrawSyntheticInfo;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.WithdrawViewModel;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.entity.SpaceIdAddressResult;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class WithdrawCallback extends BaseObserver {
    public final int type;
    public final WithdrawViewModel viewModel;

    public WithdrawCallback(WithdrawViewModel viewModel,int type){
        this.type=type;
        this.viewModel=viewModel;
    }

    @Override
    public void onSuccess(Object result) {
        switch (type){
            case 0:
                WithdrawInfo withdrawInfo = (WithdrawInfo) result;
                // Code 0 uses postValue, which may be called from any thread; every other branch
                // uses setValue, which LiveData allows only on the main thread.
                viewModel.withdrawInfoLiveData.postValue(new LoadResult(withdrawInfo));
                break;
            case 1:
                JsonObject jsonObject = (JsonObject) result;
                viewModel.spaceIdUrlLiveData.setValue(new LoadResult(jsonObject));
                break;
            case 2:
                BaseHttpResult httpResult = (BaseHttpResult) result;
                // A submit result with code 0 becomes a success. Any other code, for example 1001
                // with a message, becomes an error result carrying that server code and message,
                // even though the request itself succeeded.
                if (httpResult.code == 0) {
                    viewModel.withdrawSubmitLiveData.setValue(new LoadResult(httpResult));
                } else {
                    viewModel.withdrawSubmitLiveData.setValue(new LoadResult(httpResult.code, httpResult.message));
                }
                break;
            case 3:
                List coinWithdrawLimitBeans=(List) result;
                viewModel.withdrawLimitLiveData.setValue(new LoadResult(coinWithdrawLimitBeans));
                break;
            case 4:
                CoinAsset coinAsset=(CoinAsset) result;
                viewModel.coinAssetLiveData.setValue(new LoadResult(coinAsset));
                break;
            case 5:
                WithdrawSyntheticInfo syntheticInfo = (WithdrawSyntheticInfo) result;
                viewModel.syntheticInfoLiveData.setValue(new LoadResult(syntheticInfo));
                break;
            default:
                SpaceIdAddressResult addressResult = (SpaceIdAddressResult) result;
                // The address is published only when the result reports success; otherwise the
                // LiveData is left unchanged and no error is posted.
                if (addressResult.isSuccess()) {
                    viewModel.spaceIdAddressLiveData.setValue(new LoadResult(addressResult.address));
                }
                break;
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        // Codes 0, 5 and the address codes post no error here, so their LiveData keeps its last
        // value after a failure.
        switch (type){
            case 1:
                androidx.room.AppHelpers.postError(code, msg, viewModel.spaceIdUrlLiveData);
                break;
            case 2:
                androidx.room.AppHelpers.postError(code, msg, viewModel.withdrawSubmitLiveData);
                break;
            case 3:
                androidx.room.AppHelpers.postError(code, msg, viewModel.withdrawLimitLiveData);
                break;
            case 4:
                androidx.room.AppHelpers.postError(code, msg, viewModel.coinAssetLiveData);
                break;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        switch (type){
            case 2:
            case 3:
            case 4:
            // Code 6 takes the default success branch and is read as an address result. Its
            // disposable is kept by the view model, as for 2, 3 and 4, while other codes only get
            // the base subscribe handling.
            case 6:
                super.onSubscribe(d);
                viewModel.addDispos(d);
                break;
            default:super.onSubscribe(d);break;
        }
    }
}
