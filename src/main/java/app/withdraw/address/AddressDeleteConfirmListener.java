/*
 * Sends the delete request for a stored withdrawal address once the user confirms the removal
 * dialog. AddressManageListener creates it with the row's address, id, label, tag key and tag
 * value. onButtonClick rebuilds the same entity shape used when adding, logs its JSON and posts it
 * with the activity's asset code. The observer from createObserver2 writes the reply into the view
 * model's deleteAddressLiveData.
 */
package app.withdraw.address;

import androidx.lifecycle.MutableLiveData;

import io.garvotix.exchange.balance.entity.EditWithdrawEntity;
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressManageActivity;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.WithdrawAddressViewModel;
import io.garvotix.exchange.utils.LogUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import app.api.WalletApi;
import app.datetime.JsonRequestBody;
import app.datetime.JsonUtils;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;
import dialog.listeners.ButtonClickCallback;

public final class AddressDeleteConfirmListener implements ButtonClickCallback {
    public final WithdrawAddressManageActivity activity;
    public final String address;
    public final String addressId;
    public final String label;
    public final String tagId;
    public final String destTag;

    public AddressDeleteConfirmListener(
            WithdrawAddressManageActivity activity,
            String address,
            String addressId,
            String label,
            String tagId,
            String destTag
    ) {
        this.activity = activity;
        this.address = address;
        this.addressId = addressId;
        this.label = label;
        this.tagId = tagId;
        this.destTag = destTag;
    }

    @Override
    public final void onButtonClick() {
        WithdrawAddressViewModel viewModel = activity.viewModel;
        String assetCode = activity.assetCode;
        MutableLiveData liveData = viewModel.deleteAddressLiveData;
        // A fresh LoadResult is set first so observers of deleteAddressLiveData see a new state
        // before the reply arrives.
        liveData.setValue(new LoadResult());
        EditWithdrawEntity entity = new EditWithdrawEntity();
        entity.setAddress(address);
        entity.setAddressId(addressId);
        entity.setAssetCode(assetCode);
        entity.setLabel(label);
        EditWithdrawEntity.WalletBean bean = new EditWithdrawEntity.WalletBean();
        HashMap<String, String> map = new HashMap<>();
        map.put("address", address);
        // Unlike the add request, only the tag value is checked here, because the tag key comes
        // from the stored row. A null or whitespace-only destTag sends just the address.
        if (destTag != null && destTag.trim().length() > 0) {
            map.put(tagId, destTag);
        }
        bean.addrData = map;
        entity.setWallet(bean);
        String json = JsonUtils.toJson(entity);
        LogUtil.e("AscendEX", "\u5220\u9664\u94b1\u5305\u5730\u5740:" + json);
        RequestBody body = JsonRequestBody.fromJson(json);
        // The request runs on the IO scheduler and its result is observed on the Android main
        // thread, where the observer updates the live data.
        RetrofitFactory.create(WalletApi.class).deleteWithdrawAddress(assetCode, body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(viewModel.createObserver2(liveData));
    }
}
