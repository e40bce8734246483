/*
 * Collects the account for a password reset and requests the reset code for it. onViewCreated
 * reads registerType from the arguments, shows either the email or the phone input, and wires the
 * listeners and observers to the activity-scoped RegisterViewModel. onSubmitClick writes the typed
 * account into viewModel.registerContent and starts the captcha. onVerifyResult then adds the
 * account to the captcha params and calls the phone or email recover endpoint, with the response
 * going back to the view model through RegisterCallback. onRequestSuccess opens the verify dialog,
 * which shares the same view model and reads the same registerContent.
 */
package io.garvotix.exchange.account.ui.regist.reset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import app.http.RetrofitFactory;
import app.register.observers.RegisterCallback;
import app.register.reset.ForgetPwdStep1ClickListener;
import app.register.reset.ForgetPwdStep1InputWatcher;
import app.register.reset.ForgetPwdStep1Observer;
import app.rx.binding.TextViewObservables;
import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment;
import io.garvotix.exchange.account.ui.regist.util.RegisterContent;
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel;
import io.garvotix.exchange.databinding.FmForgetPasswordStep1LayoutBinding;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * First step of a password reset: the account's email, or its phone number with the country
 * code. After the captcha the reset code is sent, and the code dialog opens.
 */
public class ForgetPwdStep1Fragment extends GTFragment {
    public static final int STEP_CODE = 0;
    public static final int DEFAULT_STATE = 0;

    public FmForgetPasswordStep1LayoutBinding binding;
    public RegisterViewModel viewModel;
    /**
     * Stays EMAIL_RESET unless the arguments carry a type.
     */
    public RegisterContent.RegisterType registerType = RegisterContent.RegisterType.EMAIL_RESET;
    /**
     * dialCode and countryCode stay null until updateCountry runs; onSubmitClick copies them into
     * registerContent as they are.
     */
    public String dialCode;
    public String countryCode;

    public static ForgetPwdStep1Fragment newInstance(RegisterContent.RegisterType type) {
        ForgetPwdStep1Fragment fragment = new ForgetPwdStep1Fragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("registerType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only PHONE_RESET counts as phone, so the default type and any other type take the email
     * path.
     */
    private boolean isPhone() {
        return registerType == RegisterContent.RegisterType.PHONE_RESET;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FmForgetPasswordStep1LayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The argument is checked before it is assigned, so a missing type keeps the EMAIL_RESET
        // default instead of becoming null.
        if (getArguments() != null && getArguments().getParcelable("registerType") != null) {
            registerType = getArguments().getParcelable("registerType");
        }
        // Uses the activity as owner, so the verify dialog this fragment opens gets the same view
        // model and its registerContent.
        viewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);
        binding.emailInput.setVisibility(isPhone() ? View.GONE : View.VISIBLE);
        binding.phoneInput.setVisibility(isPhone() ? View.VISIBLE : View.GONE);
        // Stays disabled until the input watcher reports usable text.
        binding.submitButton.setEnabled(false);
        binding.submitButton.setOnClickListener(new ForgetPwdStep1ClickListener(this, 0));

        // Observed for both types, unlike the initial data, which only the phone form loads.
        viewModel.resetLiveData.observe(getViewLifecycleOwner(), new ForgetPwdStep1Observer(this, 0));
        if (isPhone()) {
            binding.phoneInput.setOnChooseCountry(new ForgetPwdStep1ClickListener(this, 1));
            // The button follows whether a number is typed.
            addDisposable(TextViewObservables.textChanges(binding.phoneInput.getEdContent())
                    .map(text -> !TextUtils.isEmpty(text.toString().trim()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ForgetPwdStep1InputWatcher(this, 0)));
            viewModel.initLiveData.observe(getViewLifecycleOwner(), new ForgetPwdStep1Observer(this, 1));
            viewModel.loadInitData();
        } else {
            // The button follows whether the text is a valid email address.
            addDisposable(TextViewObservables.textChanges(binding.emailInput.getEdContent())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ForgetPwdStep1InputWatcher(this, 1)));
        }
    }

    /**
     * Keeps the account in the shared RegisterContent for the next steps, then asks for the
     * captcha.
     */
    public final void onSubmitClick() {
        // A content left over from an earlier submit is reused with the type it was created with;
        // only the account fields below are overwritten.
        RegisterContent content = viewModel.registerContent;
        if (content == null) {
            content = new RegisterContent(registerType);
            viewModel.registerContent = content;
        }
        if (isPhone()) {
            // Trimmed, so spaces typed before or after the number are not sent.
            content.setPhone(binding.phoneInput.getText().trim());
            content.setDialCode(dialCode);
            content.setCountryCode(countryCode);
        } else {
            // Stored as typed apart from trimming; the lower-cased form is read later through
            // getLowerCaseEmail.
            content.setEmail(binding.emailInput.getText().trim());
        }
        // The account is stored before the captcha starts so that onVerifyResult can read it back
        // from the view model.
        startVerification();
    }

    @Override
    public void onVerifyResult(JSONObject result) {
        // Relies on onSubmitClick having set registerContent before the captcha started.
        RegisterContent content = viewModel.registerContent;
        // setGtJson runs first; only then are the params taken from the content and the account
        // fields added to them.
        content.setGtJson(result);
        HashMap<String, String> params = content.getGtParams();
        AccountApi api = RetrofitFactory.createService(AccountApi.class);
        if (isPhone()) {
            params.put("phone", content.getPhone());
            params.put("dialCode", content.getDialCode());
            // The number and the dial code go as separate fields, not joined together.
            api.sendRecoverPhoneCode(JsonRequestBody.jsonBodyFromMap(params))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new RegisterCallback(viewModel, 2));
        } else {
            params.put("email", content.getLowerCaseEmail());
            api.sendRecoverEmailCode(JsonRequestBody.jsonBodyFromMap(params))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(new RegisterCallback(viewModel, 2));
        }
    }

    /**
     * The code went out: the dialog that checks it opens.
     */
    public final void onRequestSuccess() {
        showSuccessDialog();
        // If the request succeeds again while the dialog is already open, the tag check keeps a
        // second dialog from stacking on top.
        if (getChildFragmentManager().findFragmentByTag("ForgetPwdStep2VerifyDialogFragment") == null) {
            ForgetPwdStep2VerifyDialogFragment.newInstance(registerType)
                    .show(getChildFragmentManager(), "ForgetPwdStep2VerifyDialogFragment");
        }
    }

    public final void onRequestError() {
        dismissDialog();
    }

    public final void updateCountry(Country country) {
        // A null country leaves the previous dial code and country code in place.
        if (country == null) {
            return;
        }
        // Both values are kept for onSubmitClick, but only the dial code is shown in the input.
        dialCode = country.getDialCode();
        countryCode = country.getCode();
        binding.phoneInput.getTvCountryCode().setText(dialCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the request code ForgetPwdStep1ClickListener opens the country search with.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
            updateCountry(data.getParcelableExtra("country"));
        }
    }
}
