/*
 * Turns entered verification codes into a withdrawal verification request. onVerifyCodes reads the
 * asset, amount, chain and tag from the confirm dialog and emits a fresh LoadResult on the view
 * model's spaceIdData. It then builds the request, encrypts each code that was entered, and posts
 * it as JSON, and WithdrawCallback receives the outcome. onSendCode asks the server to send a code
 * by the chosen channel.
 */
package app.balance.callback;

import android.text.TextUtils;

import app.api.WalletApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.datetime.JsonUtils;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;
import verification.CodeSendCallback;
import app.wallet.callback.WithdrawCallback;
import io.garvotix.exchange.balance.entity.WithDrawRequest;
import io.garvotix.exchange.balance.ui.WithdrawConfirmDialogFragment;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.WithdrawViewModel;
import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel;
import io.garvotix.exchange.base.ui.verify.AuthSendType;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.HashMap;

import okhttp3.RequestBody;

public final class WithdrawSubmitCallback implements CodeSendCallback {
    public final WithdrawConfirmDialogFragment dialog;
    /**
     * Always stored in the request's address map under the key "address".
     */
    public final String address;

    public WithdrawSubmitCallback(WithdrawConfirmDialogFragment dialog, String address) {
        this.dialog = dialog;
        this.address = address;
    }

    @Override
    public void onVerifyCodes(String fa2Code, String emailCode, String smsCode) {
        WithdrawViewModel viewModel = this.dialog.viewModel;
        String symbol = this.dialog.requestSymbol;
        String amount = this.dialog.amount;
        String chainTagId = this.dialog.chainTagId;
        String tag = this.dialog.tag;
        String chainName = this.dialog.chainName;
        viewModel.spaceIdData.setValue(new LoadResult());
        WithDrawRequest withDrawRequest = new WithDrawRequest();
        withDrawRequest.asset = symbol;
        withDrawRequest.amount = amount;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("address", this.address);

        // Blank tags are skipped: an empty tag or one of only spaces adds no entry, so the map
        // then holds only the address. A real tag is stored under the dialog's chain tag key.
        if (!TextUtils.isEmpty(tag) && tag.trim().length() > 0) {
            hashMap.put(chainTagId, tag);
        }
        withDrawRequest.addrData = hashMap;
        withDrawRequest.blockChain = chainName;
        try {
            if (!TextUtils.isEmpty(fa2Code)) {
                // Each code is joined with the user's email or phone before RSA encryption; for
                // example, code 123456 becomes 123456 followed by that identifier.
                withDrawRequest.encrypted2FaCode = EncryptionUtil.rsaEncrypt(fa2Code + UserSession.instance.getUser().getEmailOrPhone());
            }
            if (!TextUtils.isEmpty(smsCode)) {
                withDrawRequest.encryptedSmsCode = EncryptionUtil.rsaEncrypt(smsCode + UserSession.instance.getUser().getEmailOrPhone());
            }
            if (!TextUtils.isEmpty(emailCode)) {
                withDrawRequest.encryptedEmailCode = EncryptionUtil.rsaEncrypt(emailCode + UserSession.instance.getUser().getEmailOrPhone());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String con = JsonUtils.toJson2(withDrawRequest);
        RequestBody requestBody = JsonRequestBody.jsonBody(con);
        // Built with RetrofitFactory rather than the view model's own service, and the outcome is
        // delivered to WithdrawCallback with type 1.
        RetrofitFactory.createService(WalletApi.class).verifyWithdraw(requestBody).compose(RxSchedulersHelper.io_main()).compose(RxSchedulersHelper.ObsHandHttpResult()).subscribe(new WithdrawCallback(viewModel, 1));
    }

    @Override
    public void onVerifyCode(AuthSendType label, String verificationCode) {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onSendCode(AuthSendType value) {
        AuthCountDownTimerViewModel viewModel = this.dialog.viewModel;
        // The channel's authValue is sent as the single sendBy field, and the subscriber is
        // created by the dialog's view model for that channel.
        RetrofitFactory.createService(WalletApi.class).sendWithdrawCode(JsonRequestBody.singleParamBody(value.authValue, "sendBy")).compose(RxSchedulersHelper.io_main())
                .subscribe(viewModel.createSendRequest(value));
    }
}
