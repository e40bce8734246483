/*
 * Handles the verification dialog for unbinding the user's email or phone on the safe center
 * screen, with isBinding true meaning email. onSendCode asks the activity's GABindViewmodel to
 * send a code for that unbind over the channel the user picked. onVerifyCodes encrypts the entered
 * codes, posts unbindEmail or unbindPhone, and hands the response to an observer built for the
 * view model's unbindLiveData. onVerifyCode and onDismiss do nothing.
 */
package app.safecenter;

import android.text.TextUtils;

import java.util.HashMap;

import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import verification.CodeSendCallback;
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.viewmodel.GABindViewmodel;
import io.garvotix.exchange.base.ui.verify.AuthSendType;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;

public final class BindVerifyCallback implements CodeSendCallback {


    public final SafeCenterActivity activity;
    public final boolean isBinding;

    public BindVerifyCallback(SafeCenterActivity activity, boolean isBinding) {
        this.activity = activity;
        this.isBinding = isBinding;
    }

    @Override
    public void onVerifyCode(AuthSendType type, String value) {

    }

    @Override
    public void onSendCode(AuthSendType authsentaction) {
        AuthSendType authSendType = AuthSendType.EMAIL;
        boolean bindingStat = this.isBinding;
        SafeCenterActivity activity = this.activity;
        // The flag, not the channel, picks which view model send method runs, and the chosen
        // channel is passed on to it. Types other than EMAIL and PHONE send nothing.
        if (authsentaction == authSendType) {
            if (bindingStat) {
                activity.gaBindViewModel.sendEmailUnbindCode(authSendType);
            } else {
                activity.gaBindViewModel.sendPhoneUnbindCode(authSendType);
            }
        } else {
            authSendType = AuthSendType.PHONE;
            if (authsentaction == authSendType) {
                if (bindingStat) {
                    activity.gaBindViewModel.sendEmailUnbindCode(authSendType);
                } else {
                    activity.gaBindViewModel.sendPhoneUnbindCode(authSendType);
                }
            }

        }
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onVerifyCodes(String firstCode, String secondCode, String thirdCode) {
        SafeCenterActivity activity = this.activity;
        boolean isGoogle = this.isBinding;
        // Stored on the activity before the request, so the unbind result handler in
        // SafeCenterObserver can pick the email or the phone success message.
        activity.bindGaPending = isGoogle;
        GABindViewmodel viewModel = activity.gaBindViewModel;
        HashMap params = new HashMap<>();
        // Each non-empty code is RSA-encrypted on its own, with nothing appended, under its own
        // key: firstCode as the 2FA code, secondCode as the email code and thirdCode as the SMS
        // code. Empty codes are left out. If encryption throws, the request still goes out with
        // the keys added before the failure.
        try {
            if (!TextUtils.isEmpty(firstCode)) {
                params.put("encrypted2FaCode", EncryptionUtil.rsaEncrypt(firstCode));
            }

            if (!TextUtils.isEmpty(thirdCode)) {
                params.put("encryptedSmsCode", EncryptionUtil.rsaEncrypt(thirdCode));
            }

            if (!TextUtils.isEmpty(secondCode)) {
                params.put("encryptedEmailCode", EncryptionUtil.rsaEncrypt(secondCode));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        (isGoogle
                ? RetrofitFactory.getApiService().unbindEmail(JsonRequestBody.jsonBodyFromMap(params))
                : RetrofitFactory.getApiService().unbindPhone(JsonRequestBody.jsonBodyFromMap(params)))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(viewModel.createObserver2(viewModel.unbindLiveData));
    }
}
