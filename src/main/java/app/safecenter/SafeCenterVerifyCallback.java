/*
 * Drives the code-verification dialog for turning Google Authenticator on (kind 0) or off (any
 * other kind) through TwoFactorApi. onSendCode requests a setup or removal code over the chosen
 * channel. onVerifyCodes resets the matching view model LiveData, encrypts each entered code with
 * the user's getEmailOrPhone value appended, and posts generateTwoFactorSecret or removeTwoFactor.
 * For the off flow, dismissing the dialog turns the GA switch back on; GaCloseCallback creates
 * that kind 1 instance.
 */
package app.safecenter;

import android.text.TextUtils;

import java.util.HashMap;

import app.api.TwoFactorApi;
import app.auth.session.UserSession;
import app.callbacks.GaVerifySubscriber;
import app.callbacks.MultiCallback;
import app.consumers.ErrorHandlerConsumer;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;
import verification.CodeSendCallback;
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.viewmodel.GABindViewmodel;
import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel;
import io.garvotix.exchange.base.ui.verify.AuthSendType;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;

public final class SafeCenterVerifyCallback implements CodeSendCallback {

    public final int kind;
    public final SafeCenterActivity activity;

    public SafeCenterVerifyCallback(SafeCenterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onVerifyCode(AuthSendType type, String value) {

    }

    @Override
    public void onSendCode(AuthSendType authSendType) {
        int kind = this.kind;
        SafeCenterActivity activity = this.activity;
        switch (kind) {
                case 0:
                {
                    AuthCountDownTimerViewModel viewModel = activity.gaBindViewModel;
                    HashMap params = new HashMap<>();
                    // Both kinds send {"sendBy": authValue} for the picked channel: kind 0 asks
                    // for a code to set up GA, other kinds for a removal code. The view model's
                    // send handler for that channel receives the response.
                    params.put("sendBy", authSendType.authValue);
                    TwoFactorApi apiService = RetrofitFactory.createService(TwoFactorApi.class);
                    apiService.sendTwoFactorGenCode(JsonRequestBody.jsonBodyFromMap(params))
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(viewModel.createSendRequest(authSendType));
                    break;
                }

                default:
                {
                    AuthCountDownTimerViewModel viewModel = activity.gaBindViewModel;
                    HashMap params = new HashMap<>();
                    params.put("sendBy", authSendType.authValue);
                    TwoFactorApi apiService = RetrofitFactory.createService(TwoFactorApi.class);
                    // The removal body is built with jsonBodyFromHashMap, unlike the other three
                    // requests here, which use jsonBodyFromMap.
                    apiService.sendTwoFactorRemovalCode(JsonRequestBody.jsonBodyFromHashMap(params))
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(viewModel.createSendRequest(authSendType));
                    break;
                }
        }
    }

    @Override
    public void onDismiss() {
        int kind = this.kind;
        SafeCenterActivity activity = this.activity;
        switch (kind) {
                case 0:
                    break;
                default:
                {
                    // Dismissing the close dialog leaves GA enabled, so the switch the user turned
                    // off is set back on.
                    activity.googleLockSwitch.setChecked(true);
                    break;
                }
        }
    }

    @Override
    public void onVerifyCodes(String firstCode, String secondCode, String thirdCode) {
        int kind = this.kind;
        SafeCenterActivity activity = this.activity;
        switch (kind) {
                case 0:
                {
                    GABindViewmodel viewModel = activity.gaBindViewModel;
                    // keyLiveData gets a new, empty LoadResult before the request is made, so
                    // observers see a fresh state ahead of the outcome.
                    viewModel.keyLiveData.setValue(new LoadResult());

                    HashMap params = new HashMap<>();
                    try {
                        // Each code is encrypted with the contact appended: code 123456 and
                        // contact X encrypt "123456X". Opening sends only the SMS and email codes;
                        // firstCode is not read. If encryption throws, the request goes out with
                        // the keys added before the failure.
                        if (!TextUtils.isEmpty(thirdCode)) {
                            params.put("encryptedSmsCode", EncryptionUtil.rsaEncrypt(thirdCode + UserSession.instance.getUser().getEmailOrPhone()));
                        }
                        if (!TextUtils.isEmpty(secondCode)) {
                            params.put("encryptedEmailCode",
                                    EncryptionUtil.rsaEncrypt(secondCode + UserSession.instance.getUser().getEmailOrPhone()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    TwoFactorApi api = RetrofitFactory.createService(TwoFactorApi.class);
                    api.generateTwoFactorSecret(JsonRequestBody.jsonBodyFromMap(params))
                            .compose(RxSchedulersHelper.ObsHandHttpResult())
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(new MultiCallback(viewModel, secondCode, thirdCode, 0));
                    break;
                }

                default:
                {
                    GABindViewmodel viewModel = activity.gaBindViewModel;
                    // closeGaLiveData is reset to an empty LoadResult first, just as keyLiveData
                    // is when opening.
                    viewModel.closeGaLiveData.setValue(new LoadResult());
                    HashMap params = new HashMap<>();
                    try {
                        // Removal sends every non-empty code, the GA code included, each with the
                        // contact appended before encryption, unlike BindVerifyCallback, which
                        // encrypts the codes on their own.
                        if (!TextUtils.isEmpty(firstCode)) {
                            params.put("encrypted2FaCode", EncryptionUtil.rsaEncrypt(firstCode + UserSession.instance.getUser().getEmailOrPhone()));
                        }
                        if (!TextUtils.isEmpty(thirdCode)) {
                            params.put("encryptedSmsCode", EncryptionUtil.rsaEncrypt(thirdCode + UserSession.instance.getUser().getEmailOrPhone()));
                        }
                        if (!TextUtils.isEmpty(secondCode)) {
                            params.put("encryptedEmailCode",
                                    EncryptionUtil.rsaEncrypt(secondCode + UserSession.instance.getUser().getEmailOrPhone()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    TwoFactorApi api = RetrofitFactory.createService(TwoFactorApi.class);
                    api.removeTwoFactor(JsonRequestBody.jsonBodyFromMap(params))
                            .compose(RxSchedulersHelper.ObsHandHttpResult())
                            .doOnNext(new ErrorHandlerConsumer(10))
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(new GaVerifySubscriber(viewModel, 1));
                    break;
                }
        }
    }
}
