/*
 * Holds the network calls of the login and account-linking screens and publishes each one's state
 * through its own MutableLiveData. The code-sending methods subscribe the observer that
 * createSendRequest builds for the given AuthSendType. The verify, login and link methods first
 * post a new LoadResult, then subscribe createObserver for their LiveData after ObsHandHttpResult.
 * submitVerification, linkBrandAccount and linkAscendexAccount return early when their LiveData
 * already holds a LoadResult reporting isLoading. That keeps a second tap from sending a duplicate
 * request.
 */
package io.garvotix.exchange.account.ui.login.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.api.AccountApi;
import app.api.TwoFactorApi;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;

import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel;
import io.garvotix.exchange.base.ui.verify.AuthSendType;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.HashMap;

import lombok.SneakyThrows;

public class LoginViewModel extends AuthCountDownTimerViewModel {

    /**
     * One LiveData per request kind; each method below writes only the field it names.
     */
    public final MutableLiveData sendSmsResult = new MutableLiveData<>();
    public final MutableLiveData sendPhoneResult = new MutableLiveData<>();
    public final MutableLiveData sendEmailResult = new MutableLiveData<>();
    public final MutableLiveData sendCodeResult = new MutableLiveData<>();
    public final MutableLiveData verifyResult = new MutableLiveData<>();
    public final MutableLiveData linkAscendexResult = new MutableLiveData<>();
    public final MutableLiveData linkBrandResult = new MutableLiveData<>();

    /**
     * Send login code.
     *
     * @param authSendType the auth send type
     */
    public final void sendSmsCode(AuthSendType authSendType) {
        // This uses the login endpoint, not sendDeviceLoginCode as sendCode does.
        RetrofitFactory.createService(AccountApi.class)
                .sendLoginCode(JsonRequestBody.singleFieldJsonBody(authSendType.authValue, "sendBy"))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createSendRequest(authSendType));
    }

    /**
     * Verify auth code.
     *
     * @param authSendType the auth send type
     * @param authValue    the auth value
     * @param code         the code
     */
    public final void verifyAuthCode(AuthSendType authSendType, String authValue, String code) {
        // Unlike the other request methods, this one has no isLoading check, so repeated calls
        // each send a request.
        MutableLiveData resultLiveData = this.sendCodeResult;

        resultLiveData.setValue(new LoadResult());

        HashMap<String, String> fields = new HashMap<>();
        // verifiedBy is stored before anything can throw. If encryption fails, or authValue is
        // null, the exception is only printed and the request still goes out without
        // encryptedCode.
        try {
            fields.put("verifiedBy", authSendType.authValue);
            fields.put("encryptedCode", EncryptionUtil.rsaEncrypt(code + authValue.toLowerCase()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        RetrofitFactory.createService(TwoFactorApi.class)
                .verifyLoginCode(JsonRequestBody.jsonBodyFromMap(fields))
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(resultLiveData));
    }

    /**
     * Submit verification.
     *
     * @param emailCode     the email code
     * @param smsCode       the sms code
     * @param twoFactorCode the 2FA code
     * @param deviceId      the device id
     */
    @SneakyThrows
    public final void submitVerification(String emailCode, String smsCode, String twoFactorCode, String deviceId) {
        // SneakyThrows lets a checked exception from rsaEncrypt escape without a throws clause. It
        // would be raised before setValue below, so the LiveData keeps its previous value.
        MutableLiveData resultLiveData = this.verifyResult;

        LoadResult loadResult = (LoadResult) resultLiveData.getValue();

        // The early return keeps a second submit from firing while the first is still running.
        if (loadResult != null && loadResult.isLoading()) {
            return;
        }

        HashMap<String, String> fields = new HashMap<>();

        // Blank codes are left out of the body rather than sent empty, so only the factors the
        // user actually entered reach loginByDevice.
        if (!TextUtils.isEmpty(emailCode)) {
            fields.put("encryptedEmailCode", EncryptionUtil.rsaEncrypt(emailCode));
        }

        if (!TextUtils.isEmpty(smsCode)) {
            fields.put("encryptedSmsCode", EncryptionUtil.rsaEncrypt(smsCode));
        }

        if (!TextUtils.isEmpty(twoFactorCode)) {
            fields.put("encrypted2FaCode", EncryptionUtil.rsaEncrypt(twoFactorCode));
        }

        // deviceId is always included, even when null or empty.
        fields.put("deviceId", deviceId);
        // Posted only after every field is built, so the in-flight check above sees this value
        // from here until the request ends.
        resultLiveData.setValue(new LoadResult());
        RetrofitFactory.createService(AccountApi.class)
                .loginByDevice(JsonRequestBody.jsonBodyFromMap(fields))
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(resultLiveData));
    }

    /**
     * Send code.
     *
     * @param authSendType the auth send type
     */
    public final void sendCode(AuthSendType authSendType) {
        // Same one-field sendBy body as sendSmsCode, sent to the device-login endpoint.
        RetrofitFactory.createService(AccountApi.class)
                .sendDeviceLoginCode(JsonRequestBody.singleFieldJsonBody(authSendType.authValue, "sendBy"))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createSendRequest(authSendType));
    }

    /**
     * Link brand account.
     *
     * @param brand    the brand
     * @param tokenId  the token id
     * @param deviceId the device id
     */
    public final void linkBrandAccount(int brand, String tokenId, String deviceId) {
        MutableLiveData resultLiveData = this.linkBrandResult;

        LoadResult loadResult = (LoadResult) resultLiveData.getValue();
        // Drops the call while a link request is still running.
        if (loadResult != null && loadResult.isLoading()) {
            return;
        }

        // Values are Objects because brand is stored as a boxed Integer. The token key here is
        // snake-case token_id, unlike the camel-case keys of the other bodies.
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("token_id", tokenId);
        fields.put("brand", brand);
        fields.put("deviceId", deviceId);
        resultLiveData.setValue(new LoadResult());
        RetrofitFactory.createService(AccountApi.class)
                .verifySsoSignIn(JsonRequestBody.jsonBodyFromMap(fields))
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(resultLiveData));
    }

    /**
     * Resend code.
     *
     * @param authType the auth type
     */
    public final void resendCode(AuthSendType authType) {
        // Sends the code for the SSO binding flow; its result reaches the UI through
        // createSendRequest, not through a field of this class.
        RetrofitFactory.createService(AccountApi.class)
                .sendSsoBindCode(JsonRequestBody.singleFieldJsonBody(authType.authValue, "sendBy"))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(createSendRequest(authType));
    }

    /**
     * Link ascendex account.
     *
     * @param ascendexTokenId the ascendex token id
     * @param emailCode       the email code
     * @param smsCode         the sms code
     * @param twoFactorCode   the 2FA code
     * @param deviceId        the device id
     */
    @SneakyThrows
    public final void linkAscendexAccount(String ascendexTokenId, String emailCode, String smsCode, String twoFactorCode, String deviceId) {
        // Follows the same steps as submitVerification but also sends ascendexTokenId and posts to
        // verifySsoBindPassword.
        MutableLiveData resultLiveData = this.linkAscendexResult;

        LoadResult loadResult = (LoadResult) resultLiveData.getValue();
        // Drops the call while a link request is still running.
        if (loadResult != null && loadResult.isLoading()) {
            return;
        }

        HashMap<String, String> fields = new HashMap<>();

        // Blank codes are left out of the body; only entered factors are encrypted and sent.
        if (!TextUtils.isEmpty(emailCode)) {
            fields.put("encryptedEmailCode", EncryptionUtil.rsaEncrypt(emailCode));
        }

        if (!TextUtils.isEmpty(smsCode)) {
            fields.put("encryptedSmsCode", EncryptionUtil.rsaEncrypt(smsCode));
        }

        if (!TextUtils.isEmpty(twoFactorCode)) {
            fields.put("encrypted2FaCode", EncryptionUtil.rsaEncrypt(twoFactorCode));
        }

        // deviceId and ascendexTokenId are always stored, even when null.
        fields.put("deviceId", deviceId);
        fields.put("ascendexTokenId", ascendexTokenId);
        // Posted after encryption succeeds, so a thrown exception leaves the LiveData unchanged.
        resultLiveData.setValue(new LoadResult());

        RetrofitFactory.createService(AccountApi.class)
                .verifySsoBindPassword(JsonRequestBody.jsonBodyFromMap(fields))
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(resultLiveData));
    }
}
