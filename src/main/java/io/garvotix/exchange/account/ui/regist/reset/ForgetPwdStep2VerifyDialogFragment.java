/*
 * Bottom dialog that takes the reset code after ForgetPwdStep1Fragment has sent it. It uses the
 * activity's RegisterViewModel, so it reads the account from registerContent and observes
 * sendCodeLiveData, resetLiveData and remainingTime there. A resend runs requestVerification, then
 * startVerification, then onVerifyResult, which repeats step 1's recover-code request with a fresh
 * captcha result. onCodeSent shows the success dialog and onSendCodeError dismisses it.
 */
package io.garvotix.exchange.account.ui.regist.reset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import org.json.JSONObject;

import java.util.HashMap;

import app.api.AccountApi;
import app.datetime.JsonRequestBody;
import app.dispatch.ActionConsumer;
import app.http.RetrofitFactory;
import app.register.observers.RegisterCallback;
import app.register.reset.ForgetPwdStep2ClickListener;
import app.register.reset.ForgetPwdStep2Observer;
import app.rx.binding.TextViewObservables;
import io.garvotix.exchange.account.ui.login.fragment.base.GTBottomDialogFragment;
import io.garvotix.exchange.account.ui.regist.util.RegisterContent;
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel;
import io.garvotix.exchange.databinding.FmRegsiterVerifyCodeLayoutBinding;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Second step of a password reset: the code sent to the account. Resending goes through the
 * captcha again; a code the server accepts closes the dialog and the screen moves on.
 */
public class ForgetPwdStep2VerifyDialogFragment extends GTBottomDialogFragment {
    public static final int DIALOG_CODE = 0;

    public FmRegsiterVerifyCodeLayoutBinding binding;
    public RegisterViewModel viewModel;
    /**
     * Stays EMAIL_RESET unless the arguments carry a type.
     */
    public RegisterContent.RegisterType registerType = RegisterContent.RegisterType.EMAIL_RESET;

    public static ForgetPwdStep2VerifyDialogFragment newInstance(RegisterContent.RegisterType type) {
        ForgetPwdStep2VerifyDialogFragment fragment = new ForgetPwdStep2VerifyDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("registerType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FmRegsiterVerifyCodeLayoutBinding.inflate(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The argument is checked before it is assigned, so a missing type keeps the default.
        if (getArguments() != null && getArguments().getParcelable("registerType") != null) {
            registerType = getArguments().getParcelable("registerType");
        }
        // This is the same instance that step 1 filled, so the account typed there is available
        // here.
        viewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);
        binding.closeButton.setOnClickListener(new ForgetPwdStep2ClickListener(this, 0));
        binding.lostDeviceText.setOnClickListener(new ForgetPwdStep2ClickListener(this, 1));
        binding.confirmButton.setOnClickListener(new ForgetPwdStep2ClickListener(this, 2));
        binding.codeInput.setActionButtonClick(new ForgetPwdStep2ClickListener(this, 3));
        // Stays disabled until the code stream reports a non-blank entry.
        binding.confirmButton.setEnabled(false);
        // The confirm button needs a code.
        TextViewObservables.textChanges(binding.codeInput.getEdContent())
                .map(text -> text.toString().trim().length() > 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionConsumer(this, 5));

        // All three observers are bound to the dialog's view lifecycle, so they stop when the
        // dialog's view is destroyed.
        viewModel.sendCodeLiveData.observe(getViewLifecycleOwner(), new ForgetPwdStep2Observer(this, 0));
        viewModel.resetLiveData.observe(getViewLifecycleOwner(), new ForgetPwdStep2Observer(this, 1));
        viewModel.remainingTime.observe(getViewLifecycleOwner(), new ForgetPwdStep2Observer(this, 2));
    }

    /**
     * Asks for the captcha; its result sends a new code.
     */
    public final void requestVerification() {
        startVerification();
    }

    @Override
    public void onVerifyResult(JSONObject result) {
        // When the dialog was opened from step 1, registerContent was already set by that
        // fragment's onSubmitClick.
        RegisterContent content = viewModel.registerContent;
        content.setGtJson(result);
        HashMap<String, String> params = content.getGtParams();
        AccountApi api = RetrofitFactory.createService(AccountApi.class);
        // Only PHONE_RESET takes the phone path; any other type resends by email.
        if (registerType == RegisterContent.RegisterType.PHONE_RESET) {
            params.put("phone", content.getPhone());
            params.put("dialCode", content.getDialCode());
            api.sendRecoverPhoneCode(JsonRequestBody.jsonBodyFromMap(params))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new RegisterCallback(viewModel, 2));
        } else {
            // Sends the same lower-cased email as the first request, so the new code goes to the
            // same address.
            params.put("email", content.getLowerCaseEmail());
            api.sendRecoverEmailCode(JsonRequestBody.jsonBodyFromMap(params))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new RegisterCallback(viewModel, 2));
        }
    }

    public final void onCodeSent() {
        showSuccessDialog();
    }

    public final void onSendCodeError() {
        dismissDialog();
    }
}
