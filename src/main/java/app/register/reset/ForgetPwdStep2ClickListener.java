/*
 * Click listener for the reset verification dialog, with the mode choosing the action. Mode 0
 * dismisses, mode 1 opens the security-verification help page, mode 2 submits the entered code,
 * and any other mode requests verification. Submitting needs verification JSON first. It then
 * stores the code on the view model's RegisterContent, posts a loading state to sendCodeLiveData,
 * and sends the verification parameters to the phone or email recovery endpoint. The response goes
 * to a RegisterCallback on the view model.
 */
package app.register.reset;

import android.view.View;

import app.api.AccountApi;
import app.http.RetrofitFactory;
import app.datetime.JsonRequestBody;
import app.register.observers.RegisterCallback;
import io.garvotix.exchange.account.ui.regist.reset.ForgetPwdStep2VerifyDialogFragment;
import io.garvotix.exchange.account.ui.regist.util.RegisterContent;
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel;
import io.garvotix.exchange.core.configcache.WebLinks;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.HashMap;

public final class ForgetPwdStep2ClickListener implements View.OnClickListener {
    public final ForgetPwdStep2VerifyDialogFragment fragment;
    public final int mode;

    public ForgetPwdStep2ClickListener(ForgetPwdStep2VerifyDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.mode;
        ForgetPwdStep2VerifyDialogFragment fragment = this.fragment;
        switch (id) {
            case 0:
                int staticCode = ForgetPwdStep2VerifyDialogFragment.DIALOG_CODE;
                fragment.dismiss();
                return;
            case 1:
                int staticCode2 = ForgetPwdStep2VerifyDialogFragment.DIALOG_CODE;
                WebLinks.openSecurityVerificationHelp(fragment.getHostActivity());
                return;
            case 2:
                String inputCode = fragment.binding.codeInput.getText().toString();
                // With no verification JSON, the code is not sent on this click;
                // requestVerification runs instead.
                if (!fragment.viewModel.registerContent.hasGtJson()) {
                    fragment.requestVerification();
                    return;
                }
                // Only PHONE_RESET uses the phone endpoint; every other register type follows the
                // email path below.
                if (fragment.registerType == RegisterContent.RegisterType.PHONE_RESET) {
                    String phone = fragment.viewModel.registerContent.getPhone();
                    String dialCode = fragment.viewModel.registerContent.getDialCode();
                    fragment.viewModel.registerContent.setCode(inputCode);
                    RegisterViewModel registerViewModel = fragment.viewModel;
                    io.flutter.embedding.android.ScreenHelpers.postLoading(registerViewModel.sendCodeLiveData);
                    HashMap<String, String> gtParams = registerViewModel.registerContent.getGtParams();
                    gtParams.put("phone", phone);
                    gtParams.put("dialCode", dialCode);
                    try {
                        // Encrypts the code, dial code and phone joined in that order, so code
                        // 123456, dial code 44 and phone 7700 give '123456447700'. If encryption
                        // throws, the trace is printed and the request is still sent without this
                        // entry.
                        gtParams.put("encryptedCode", EncryptionUtil.rsaEncrypt(inputCode + dialCode + phone));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The callback gets mode 4 on this phone path and mode 3 on the email path.
                    RetrofitFactory.createService(AccountApi.class).verifyPhoneRecoverCode(JsonRequestBody.jsonBodyFromMap(gtParams)).compose(RxSchedulersHelper.io_main()).subscribe(new RegisterCallback(registerViewModel, 4));
                    return;
                }
                String lowerCaseEmail = fragment.viewModel.registerContent.getLowerCaseEmail();
                fragment.viewModel.registerContent.setCode(inputCode);
                RegisterViewModel registerViewModel2 = fragment.viewModel;
                io.flutter.embedding.android.ScreenHelpers.postLoading(registerViewModel2.sendCodeLiveData);
                HashMap<String, String> gtParams2 = registerViewModel2.registerContent.getGtParams();
                gtParams2.put("email", lowerCaseEmail);
                try {
                    // As on the phone path, an encryption failure only prints the trace and the
                    // request still goes out.
                    gtParams2.put("encryptedCode", EncryptionUtil.rsaEncrypt(inputCode + lowerCaseEmail));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                RetrofitFactory.createService(AccountApi.class).verifyRecoverEmailCode(JsonRequestBody.jsonBodyFromMap(gtParams2)).compose(RxSchedulersHelper.io_main()).subscribe(new RegisterCallback(registerViewModel2, 3));
                return;
            default:
                int staticCode3 = ForgetPwdStep2VerifyDialogFragment.DIALOG_CODE;
                fragment.requestVerification();
                return;
        }
    }
}
