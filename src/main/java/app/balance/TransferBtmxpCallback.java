/*
 * Publishes the results of transfer-screen requests into TransferBtmxpViewModel LiveData. Type 0
 * carries the transferrable data, 1 the bmx asset response, and 2 or any other value a transfer
 * result. Transfer results go through handleTransferResult, which turns a non-zero business code
 * into an error state even though the request itself succeeded.
 */
package app.balance;

import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.entity.BmxAssetResponse;
import io.garvotix.exchange.balance.entity.Transferrable;
import io.garvotix.exchange.balance.viewmodel.TransferBtmxpViewModel;
import io.garvotix.exchange.base.entity.BaseHttpResult;

public final class TransferBtmxpCallback extends BaseObserver {
    public final TransferBtmxpViewModel model;
    public final int type;

    public TransferBtmxpCallback(TransferBtmxpViewModel viewModel, int type) {
        this.type = type;
        this.model = viewModel;
    }

    public final void handleTransferResult(BaseHttpResult result) {
        switch (type) {
            case 2:
                // Code 0 publishes the whole result as success. Code 1001 with message "m" becomes
                // LoadResult(1001, "m"), the same shape a transport failure would produce. Both
                // branches behave the same.
                if (result.code == 0) {
                    model.transferResultData.setValue(new LoadResult(result));
                } else {
                    model.transferResultData.setValue(new LoadResult(result.code, result.message));
                }
                break;
            default:
                if (result.code == 0) {
                    model.transferResultData.setValue(new LoadResult(result));
                } else {
                    model.transferResultData.setValue(new LoadResult(result.code, result.message));
                }
                break;
        }
    }

    @Override
    public final void onFailure(int code, String msg) {
        // A failure for type 1, or for any type above 3, only reaches the base observer, so
        // bmxAssetData receives no error state and keeps its previous value.
        switch (type) {
            case 0:
                super.onFailure(code, msg);
                androidx.room.AppHelpers.postError(code, msg, model.transferrableData);
                break;
            case 2:
                super.onFailure(code, msg);
                androidx.room.AppHelpers.postError(code, msg, model.transferResultData);
                break;
            case 3:
                super.onFailure(code, msg);
                androidx.room.AppHelpers.postError(code, msg, model.transferResultData);
                break;
            default:
                super.onFailure(code, msg);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (type) {
            case 0:
                Transferrable transferrable = (Transferrable) result;
                this.model.transferrableData.setValue(new LoadResult(transferrable));
                break;
            case 1:
                BmxAssetResponse bmxAssetResponse = (BmxAssetResponse) result;
                this.model.bmxAssetData.setValue(new LoadResult(bmxAssetResponse));
                break;
            case 2:
                handleTransferResult((BaseHttpResult) result);
                break;
            default:
                handleTransferResult((BaseHttpResult) result);
                break;
        }
    }
}
