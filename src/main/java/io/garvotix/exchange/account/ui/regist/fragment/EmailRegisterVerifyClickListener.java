/*
 * Handles the close, resend and submit buttons of the email verification dialog. Submit reads the
 * typed code and the stored email, then sends the lowercased email plus an RSA-encrypted
 * code-and-email string to the email registration endpoint. The call runs on an IO thread with
 * results on the main thread, and RegisterCallback delivers the outcome to the view model.
 * inviteLiveData is reset before the call and marked loading after it is subscribed.
 */
package io.garvotix.exchange.account.ui.regist.fragment;

import android.view.View;

import app.api.AccountApi;
import app.consumers.ErrorHandlerConsumer;
import app.http.RetrofitFactory;
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.Utils;
import app.loadstate.LoadResult;
import app.register.observers.RegisterCallback;
import app.datetime.JsonRequestBody;

import java.util.HashMap;

// action: 0 = close, 1 = resend code, anything else = submit the code and register
public final class EmailRegisterVerifyClickListener implements View.OnClickListener {
    public final EmailRegisterVerifyFragment fragment;
    public final int action;

    public EmailRegisterVerifyClickListener(EmailRegisterVerifyFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int currentAction = action;
        EmailRegisterVerifyFragment emailRegisterVerifyFragment = fragment;
        switch (currentAction) {
            case 0:
                int dismissFlag = EmailRegisterVerifyFragment.initialFlag;
                Utils.hideKeyBoard(emailRegisterVerifyFragment.getHostActivity());
                emailRegisterVerifyFragment.dismiss();
                return;
            case 1:
                int resendFlag = EmailRegisterVerifyFragment.initialFlag;
                emailRegisterVerifyFragment.resendCode();
                return;
            default:
                String text = emailRegisterVerifyFragment.binding.codeInput.getText();
                String email = emailRegisterVerifyFragment.viewModel.registerContent.getEmail();
                RegisterViewModel registerViewModel = emailRegisterVerifyFragment.viewModel;
                registerViewModel.inviteLiveData.setValue(new LoadResult());
                HashMap map = new HashMap<>();
                map.put("email", email.toLowerCase());
                try {
                    map.put("encryptedCode", EncryptionUtil.rsaEncrypt(text + email));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((AccountApi) RetrofitFactory.create(AccountApi.class)).registerByEmail(JsonRequestBody.create(map))
                        .compose(RxSchedulersHelper.io_main())
                        .compose((io.reactivex.ObservableTransformer) RxSchedulersHelper.ObsHandHttpResult())
                        .doOnNext(new ErrorHandlerConsumer(13))
                        .subscribe(new RegisterCallback(registerViewModel, 6));
                // Loading is signalled on the same LiveData reset above, after subscribing.
                io.flutter.embedding.android.ScreenHelpers.postLoading(emailRegisterVerifyFragment.viewModel.inviteLiveData);
                return;
        }
    }
}
