package io.garvotix.exchange.balance.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

import app.api.WalletApi;
import app.balance.TransferBtmxpCallback;
import app.datetime.JsonRequestBody;
import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.entity.BmxAssetResponse;
import io.garvotix.exchange.balance.entity.Transferrable;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * Transfers of the private-placement platform token between its locked and tradable balance.
 * TransferBtmxpCallback fills the LiveData by type: 0 transferrable amounts and fees, 1 the
 * platform token asset, 2 lock result and 3 release result (both in transferResultData).
 */
public class TransferBtmxpViewModel extends AutoDisposViewModel {

    public final MutableLiveData<LoadResult<Transferrable>> transferrableData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<BmxAssetResponse>> bmxAssetData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<Object>> transferResultData = new MutableLiveData<>();

    public void loadTransferrable() {
        androidx.room.AppHelpers.serviceWithLoading(transferrableData, WalletApi.class)
                .getPrivatePlacementTransferrable()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new TransferBtmxpCallback(this, 0));
    }

    public void loadBmxAsset() {
        androidx.room.AppHelpers.serviceWithLoading(bmxAssetData, WalletApi.class)
                .getPlatformTokenInfo()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new TransferBtmxpCallback(this, 1));
    }

    /**
     * Locked to tradable releases the amount; tradable to locked locks it. The raw response goes
     * to the callback, which turns a non-zero code into an error.
     */
    public void transfer(boolean lockedToTradable, String amount) {
        HashMap<String, String> params = new HashMap<>();
        params.put("amount", amount);
        WalletApi api = androidx.room.AppHelpers.serviceWithLoading(transferResultData, WalletApi.class);
        if (lockedToTradable) {
            api.releasePrivatePlacementToken(JsonRequestBody.jsonBodyFromHashMap(params))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new TransferBtmxpCallback(this, 3));
        } else {
            api.lockPrivatePlacementToken(JsonRequestBody.jsonBodyFromHashMap(params))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new TransferBtmxpCallback(this, 2));
        }
    }
}
