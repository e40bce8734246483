/*
 * Builds and sends the request that saves a new withdrawal address, and also requests the
 * verification code it needs. The activity supplies the view model, asset code and chain data,
 * while the constructor fields carry the address, label and destination tag the user typed.
 * onSendCode asks the server to send a code by the chosen channel. onVerifyCode sends the address
 * with the encrypted code and publishes the server's reply through the view model's
 * addAddressLiveData. The other two callbacks do nothing.
 */
package app.withdraw.address;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import io.garvotix.exchange.balance.entity.EditWithdrawEntity;
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressAddActivity;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.WithdrawAddressViewModel;
import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel;
import io.garvotix.exchange.base.ui.verify.AuthSendType;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.HashMap;

import app.api.WalletApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.datetime.JsonUtils;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;
import verification.CodeSendCallback;
import okhttp3.RequestBody;

public final class AddAddressVerifyListener implements CodeSendCallback {
    public final WithdrawAddressAddActivity activity;
    public final String address;
    public final String label;
    public final String destTag;

    public AddAddressVerifyListener(WithdrawAddressAddActivity activity, String address, String label, String destTag) {
        this.activity = activity;
        this.address = address;
        this.label = label;
        this.destTag = destTag;
    }

    @Override
    public void onVerifyCode(AuthSendType authSendType, String verifyCode) {
        WithdrawAddressViewModel viewModel = activity.viewModel;
        String assetCode = activity.assetCode;
        String tagId = activity.chainData.getTagId();
        String chainName = activity.chainData.getChainName();
        MutableLiveData liveData = viewModel.addAddressLiveData;
        // Setting a fresh LoadResult before the call gives observers a new state before the reply
        // from createObserver2 lands in this same live data.
        liveData.setValue(new LoadResult());
        EditWithdrawEntity entity = new EditWithdrawEntity();
        entity.setAddress(address);
        // An empty address id is sent because the address is being created; the delete request
        // sends the stored id instead.
        entity.setAddressId("");
        entity.setAssetCode(assetCode);
        entity.setLabel(label);
        EditWithdrawEntity.WalletBean bean = new EditWithdrawEntity.WalletBean();
        HashMap<String, String> map = new HashMap<>();
        map.put("address", address);
        // The tag goes into addrData under the chain's own tag key only when the chain has a tag
        // key and the user's tag is not blank. With tagId "memo" and destTag "42" the map holds
        // address and memo=42; with destTag "  " it holds only the address.
        if (!TextUtils.isEmpty(tagId)) {
            if (!TextUtils.isEmpty(destTag) && destTag.trim().length() > 0) {
                map.put(tagId, destTag);
            }
        }
        if (!TextUtils.isEmpty(chainName)) {
            entity.setBlockchain(chainName);
        }
        bean.addrData = map;
        entity.setWallet(bean);
        entity.asset = assetCode;
        // Records which channel the code came through, the same authValue that onSendCode sends as
        // its sendBy field.
        entity.verifiedBy = authSendType.authValue;
        try {
            // The verify code is sent encrypted together with the account's email or phone
            entity.encryptedCode = EncryptionUtil.rsaEncrypt(verifyCode + UserSession.instance.getUser().getEmailOrPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = JsonRequestBody.fromJson(JsonUtils.toJson(entity));
        RetrofitFactory.create(WalletApi.class).addWithdrawAddress(body)
                .compose(RxSchedulersHelper.io_main()).subscribe(viewModel.createObserver2(liveData));
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onSendCode(AuthSendType authSendType) {
        // The address view model is used here as an AuthCountDownTimerViewModel, whose
        // createSendRequest observer receives the reply to the send request.
        AuthCountDownTimerViewModel viewModel = activity.viewModel;
        RetrofitFactory.create(WalletApi.class).sendWithdrawAddressCode(JsonRequestBody.fromField(authSendType.authValue, "sendBy"))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(viewModel.createSendRequest(authSendType));
    }

    @Override
    public void onVerifyCodes(String pwd, String verifyType, String preVerifyType) {

    }
}
