package io.garvotix.exchange.account.ui.mine.safecenter.googlecode.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel;
import io.garvotix.exchange.base.ui.verify.AuthSendType;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * Google Authenticator on the security centre: the secret key generated when switching it on
 * (keyLiveData, a Bundle), the result of binding it (bindResult) and of switching it off
 * (closeGaLiveData, the updated user), and of unbinding email or phone (unbindLiveData).
 */
public class GABindViewmodel extends AuthCountDownTimerViewModel {
    public final MutableLiveData keyLiveData = new MutableLiveData<>();
    public final MutableLiveData bindResult = new MutableLiveData<>();
    public final MutableLiveData closeGaLiveData = new MutableLiveData<>();
    public final MutableLiveData unbindLiveData = new MutableLiveData<>();

    /**
     * Sends the code that confirms unbinding the email, by the channel in sendType ("sendBy").
     * The send result drives the countdown like any other verification send.
     */
    public final void sendEmailUnbindCode(AuthSendType sendType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sendBy", sendType.authValue);
        RetrofitFactory.getApiService().sendEmailUnbindingCode(JsonRequestBody.jsonBodyFromMap(params))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createSendRequest(sendType));
    }

    /** The same for unbinding the phone. */
    public final void sendPhoneUnbindCode(AuthSendType sendType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sendBy", sendType.authValue);
        RetrofitFactory.getApiService().sendPhoneUnbindingCode(JsonRequestBody.jsonBodyFromMap(params))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createSendRequest(sendType));
    }
}
