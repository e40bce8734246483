/*
 * Handles the close, resend and submit buttons of the phone verification dialog. Submit sends
 * phone, dialCode and an RSA-encrypted string of code, dial code and phone to the phone
 * registration endpoint. The call runs on an IO thread with results on the main thread, and
 * RegisterCallback delivers the outcome to the view model. Unlike the email path, the service is
 * obtained through serviceWithLoading with imageCodeLiveData, and the phone is sent as stored.
 */
package io.garvotix.exchange.account.ui.regist.fragment;

import android.view.View;

import app.api.AccountApi;
import app.consumers.ErrorHandlerConsumer;
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.Utils;
import app.register.observers.RegisterCallback;
import app.datetime.JsonRequestBody;

import java.util.HashMap;

// action: 0 = close, 1 = resend code, anything else = submit the code and register
public final class PhoneRegisterVerifyClickListener implements View.OnClickListener {
    public final PhoneRegisterVerifyFragment fragment;
    public final int action;

    public PhoneRegisterVerifyClickListener(PhoneRegisterVerifyFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                Utils.hideKeyBoard(fragment.getHostActivity());
                fragment.dismiss();
                return;
            case 1:
                fragment.resendCode();
                return;
            default:
                PhoneRegisterVerifyFragment phoneRegisterVerifyFragment = fragment;
                String text = phoneRegisterVerifyFragment.binding.codeInput.getText();
                RegisterViewModel registerViewModel = phoneRegisterVerifyFragment.viewModel;
                String phone = registerViewModel.registerContent.getPhone();
                String dialCode = phoneRegisterVerifyFragment.viewModel.registerContent.getDialCode();
                registerViewModel.getClass();
                HashMap map = new HashMap<>();
                map.put("phone", phone);
                map.put("dialCode", dialCode);
                try {
                    // Concatenation order is code, dial code, phone, e.g. 123456, 44 and 5550100
                    // encrypt 123456445550100.
                    map.put("encryptedCode", EncryptionUtil.rsaEncrypt(text + dialCode + phone));
                } catch (Exception e) {
                    // If encryption throws, the trace is printed and the request still goes out
                    // with only phone and dialCode.
                    e.printStackTrace();
                }
                ((AccountApi) androidx.room.AppHelpers.serviceWithLoading(registerViewModel.imageCodeLiveData, AccountApi.class)).registerByPhone(JsonRequestBody.create(map))
                        .compose(RxSchedulersHelper.io_main())
                        .compose((io.reactivex.ObservableTransformer) RxSchedulersHelper.ObsHandHttpResult())
                        .doOnNext(new ErrorHandlerConsumer(14))
                        .subscribe(new RegisterCallback(registerViewModel, 1));
                // Loading is signalled on the same imageCodeLiveData given to serviceWithLoading,
                // after subscribing.
                io.flutter.embedding.android.ScreenHelpers.postLoading(phoneRegisterVerifyFragment.viewModel.imageCodeLiveData);
                return;
        }
    }
}
