/*
 * Sends and checks verification codes while the user binds an email address or phone number to
 * their account. onSendCode asks the server to send a code, and onVerifyCodes submits the entered
 * codes together with the new address. The int given to the constructor picks the flow: 0 binds an
 * email and any other value binds a phone. Both methods read the address straight from the
 * fragment's input fields, and for phones also from its selected country, so the fragment must
 * still be bound when the dialog calls back.
 */
package app.bind.callback;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.http.RetrofitFactory;

import app.api.AccountBindingApi;

import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.ui.bind.fragment.BindFragment;
import io.garvotix.exchange.account.ui.bind.viewmodel.BindEmailOrPhoneViewModel;
import io.garvotix.exchange.base.ui.verify.AuthCountDownTimerViewModel;
import io.garvotix.exchange.base.ui.verify.AuthSendType;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.HashMap;

import verification.CodeSendCallback;

import app.loadstate.LoadResult;

import app.auth.session.UserSession;

import app.consumers.ErrorHandlerConsumer;

import app.datetime.JsonRequestBody;
import app.datetime.JsonUtils;

public final class BindCodeCallback implements CodeSendCallback {
    // 0: 绑定邮箱, 其他: 绑定手机
    public final int type;
    /**
     * Supplies the input text, the selected country and the view model that both methods use.
     */
    public final BindFragment fragment;

    public BindCodeCallback(BindFragment fragment, int requestType) {
        this.type = requestType;
        this.fragment = fragment;
    }

    /**
     * Each code that is not null or empty is RSA-encrypted with the current user's email or phone
     * appended. It then goes into its own field, and missing codes are simply left out. For
     * example, a Google code "123456" becomes rsaEncrypt("123456" + account) under
     * encrypted2FaCode.
     */
    @Override
    public final void onVerifyCodes(String googleCode, String emailCode, String phoneCode) {
        switch (type) {
            case 0: {
                BindEmailOrPhoneViewModel viewModel = fragment.bindViewModel;
                String email = fragment.binding.asdEmail.getText().trim();
                MutableLiveData liveData = viewModel.bindLiveData;
                // Puts a fresh LoadResult into bindLiveData before the request starts, so
                // observers get a new state; setValue has to run on the main thread.
                liveData.setValue(new LoadResult());
                HashMap map = new HashMap<>();
                // Lowercased here and again in onSendCode, so both calls carry the same form of
                // the address.
                map.put("email", email.toLowerCase());
                // If encryption throws, the error is only logged. The request below still goes
                // out, carrying whatever fields were added before the failure.
                try {
                    if (!TextUtils.isEmpty(googleCode)) {
                        map.put("encrypted2FaCode",
                                EncryptionUtil.rsaEncrypt(googleCode + UserSession.instance.getUser().getEmailOrPhone()));
                    }
                    if (!TextUtils.isEmpty(phoneCode)) {
                        map.put("encryptedSmsCode",
                                EncryptionUtil.rsaEncrypt(phoneCode + UserSession.instance.getUser().getEmailOrPhone()));
                    }
                    if (!TextUtils.isEmpty(emailCode)) {
                        map.put("encryptedEmailCode",
                                EncryptionUtil.rsaEncrypt(emailCode + UserSession.instance.getUser().getEmailOrPhone()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BMApplication.getInstance();
                    BMApplication.logException(e);
                }
                // The body is the map serialized to JSON, and the call runs through the shared
                // scheduler and HTTP-result transformers. The view model's observer then writes
                // the outcome into the same liveData.
                RetrofitFactory.create(AccountBindingApi.class)
                        .bindEmail(JsonRequestBody.fromJson(JsonUtils.toJson(map)))
                        .compose(RxSchedulersHelper.io_main())
                        .compose(RxSchedulersHelper.ObsHandHttpResult()).doOnNext(new ErrorHandlerConsumer(0))
                        .subscribe(viewModel.createObserver(liveData));
                return;
            }
            // Phone flow: the number is sent as typed, without lowercasing. fragment.country must
            // be non-null, since its dial code and area code are read unconditionally.
            default: {
                BindEmailOrPhoneViewModel viewModel = fragment.bindViewModel;
                String phone = fragment.binding.asdPhone.getText().trim();
                Country country = fragment.country;
                MutableLiveData liveData = viewModel.bindLiveData;
                liveData.setValue(new LoadResult());
                HashMap map = new HashMap<>();
                map.put("phone", phone);
                map.put("dialCode", country.getDialCode());
                map.put("areaCode", country.getCode());
                try {
                    if (!TextUtils.isEmpty(googleCode)) {
                        map.put("encrypted2FaCode",
                                EncryptionUtil.rsaEncrypt(googleCode + UserSession.instance.getUser().getEmailOrPhone()));
                    }
                    if (!TextUtils.isEmpty(phoneCode)) {
                        map.put("encryptedSmsCode",
                                EncryptionUtil.rsaEncrypt(phoneCode + UserSession.instance.getUser().getEmailOrPhone()));
                    }
                    if (!TextUtils.isEmpty(emailCode)) {
                        map.put("encryptedEmailCode",
                                EncryptionUtil.rsaEncrypt(emailCode + UserSession.instance.getUser().getEmailOrPhone()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BMApplication.getInstance();
                    BMApplication.logException(e);
                }
                // Same pipeline as the email branch, but it calls bindPhone and passes 1 to the
                // error consumer.
                RetrofitFactory.create(AccountBindingApi.class)
                        .bindPhone(JsonRequestBody.fromJson(JsonUtils.toJson(map)))
                        .compose(RxSchedulersHelper.io_main())
                        .compose(RxSchedulersHelper.ObsHandHttpResult()).doOnNext(new ErrorHandlerConsumer(1))
                        .subscribe(viewModel.createObserver(liveData));
                return;
            }
        }
    }

    /**
     * The parameter type shadows the field, so this.type picks the email or phone flow and the
     * argument picks the channel. EMAIL requests an email code, and any other value, null
     * included, requests an SMS. For example, binding a phone with AuthSendType.EMAIL calls
     * sendEmailCodeForPhoneBind with phone, dialCode and areaCode.
     */
    @Override
    public final void onSendCode(AuthSendType type) {
        switch (this.type) {
            // Both inner branches return, so case 0 never falls through into default.
            case 0:
                if (type == AuthSendType.EMAIL) {
                    AuthCountDownTimerViewModel viewModel = fragment.bindViewModel;
                    String email = fragment.binding.asdEmail.getText().trim();
                    HashMap map = new HashMap<>();
                    map.put("email", email.toLowerCase());
                    RetrofitFactory.create(AccountBindingApi.class)
                            .sendEmailCodeForEmailBind(JsonRequestBody.fromMap(map))
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(viewModel.createSendRequest(AuthSendType.EMAIL));
                    return;
                } else {
                    AuthCountDownTimerViewModel viewModel = fragment.bindViewModel;
                    String email = fragment.binding.asdEmail.getText().trim();
                    HashMap map = new HashMap<>();
                    map.put("email", email.toLowerCase());
                    RetrofitFactory.create(AccountBindingApi.class)
                            .sendSmsCodeForEmailBind(JsonRequestBody.fromMap(map))
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(viewModel.createSendRequest(AuthSendType.PHONE));
                    return;
                }
            // Phone flow: the body always carries the phone number and the country's dial code and
            // area code, whichever channel is asked for.
            default:
                if (type == AuthSendType.EMAIL) {
                    AuthCountDownTimerViewModel viewModel = fragment.bindViewModel;
                    String phone = fragment.binding.asdPhone.getText().trim();
                    Country country = fragment.country;
                    HashMap map = new HashMap<>();
                    map.put("phone", phone);
                    map.put("dialCode", country.getDialCode());
                    map.put("areaCode", country.getCode());
                    RetrofitFactory.create(AccountBindingApi.class)
                            .sendEmailCodeForPhoneBind(JsonRequestBody.fromMap(map))
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(viewModel.createSendRequest(AuthSendType.EMAIL));
                    return;
                } else {
                    AuthCountDownTimerViewModel viewModel = fragment.bindViewModel;
                    String phone = fragment.binding.asdPhone.getText().trim();
                    Country country = fragment.country;
                    HashMap map = new HashMap<>();
                    map.put("phone", phone);
                    map.put("dialCode", country.getDialCode());
                    map.put("areaCode", country.getCode());
                    RetrofitFactory.create(AccountBindingApi.class)
                            .sendSmsCodeForPhoneBind(JsonRequestBody.fromMap(map))
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(viewModel.createSendRequest(AuthSendType.PHONE));
                    return;
                }
        }
    }

    /**
     * Nothing happens for a single-code confirmation or when the dialog is dismissed.
     */
    @Override
    public final void onVerifyCode(AuthSendType type, String code) {
    }

    @Override
    public final void onDismiss() {
    }
}
