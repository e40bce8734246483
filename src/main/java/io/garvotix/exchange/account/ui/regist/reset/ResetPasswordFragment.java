/*
 * Final step of a password reset. onViewCreated takes registerContent from the activity-scoped
 * RegisterViewModel, masks both password fields, and drives the confirm button from the latest
 * pair of texts. After the captcha, onVerifyResult adds the encrypted password, a hashed password,
 * the device id, the account and the code kept by the earlier steps to the captcha params. It then
 * posts them to the phone or the email endpoint. viewModel.createObserver writes the outcome into
 * resetResult, which this fragment observes.
 */
package io.garvotix.exchange.account.ui.regist.reset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import org.json.JSONObject;

import java.util.HashMap;

import app.api.AccountApi;
import app.datetime.JsonRequestBody;
import app.dispatch.ActionConsumer;
import app.http.RetrofitFactory;
import app.observer.ResultObserver;
import app.register.reset.ClickDispatcher;
import app.rx.binding.TextViewObservables;
import app.ui.callbacks.SwitchFunctionHandler;
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment;
import io.garvotix.exchange.account.ui.regist.util.RegisterContent;
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel;
import io.garvotix.exchange.databinding.FmResetPasswordLayoutBinding;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.Utils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Last step of a password reset: the new password, typed twice. After the captcha it is sent with
 * the checked code; success stores the account and opens the login screen.
 */
public class ResetPasswordFragment extends GTFragment {
    public static final int DEFAULT_CODE = 0;
    public static final int DEFAULT_STATE = 0;

    public FmResetPasswordLayoutBinding binding;
    public RegisterViewModel viewModel;
    /**
     * Copied once in onViewCreated, so if the view model later gets a different RegisterContent,
     * this fragment keeps using the old one.
     */
    public RegisterContent registerContent;
    /**
     * Owned by the fragment rather than the view model, so it is created anew with each instance
     * of this fragment.
     */
    public final MutableLiveData resetResult = new MutableLiveData<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FmResetPasswordLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);
        registerContent = viewModel.registerContent;
        binding.passwordInput.getEdContent().setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
        binding.passwordAgainInput.getEdContent().setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());
        // Enabled only for a strong password typed the same twice.
        addDisposable(Observable.combineLatest(
                        TextViewObservables.textChanges(binding.passwordInput.getEdContent()),
                        TextViewObservables.textChanges(binding.passwordAgainInput.getEdContent()),
                        new SwitchFunctionHandler(4))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionConsumer(this, 6)));
        binding.confirmButton.setOnClickListener(new ClickDispatcher(this, 0));
        resetResult.observe(getViewLifecycleOwner(), new ResultObserver(this, 13));
    }

    @Override
    public void onVerifyResult(JSONObject result) {
        // Relies on registerContent, including the code checked in step 2, having been filled in
        // by the earlier steps.
        registerContent.setGtJson(result);
        String password = binding.passwordInput.getText();
        HashMap<String, String> params = registerContent.getGtParams();
        AccountApi api = RetrofitFactory.createService(AccountApi.class);
        // A new LoadResult is set before the params are built, so the observer sees a change as
        // soon as the captcha passes.
        resetResult.setValue(new app.loadstate.LoadResult());
        try {
            params.put("encryptedPwd", EncryptionUtil.rsaEncrypt(password));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The device id is sent on both the phone path and the email path.
        params.put("deviceId", Utils.getDeviceId(getContext()));
        if (registerContent.getRegisterType() == RegisterContent.RegisterType.PHONE_RESET) {
            // Joined with no separator; for example, dial code "86" and phone "13800000000" give
            // "8613800000000".
            String account = registerContent.getDialCode() + registerContent.getPhone();
            params.put("phone", registerContent.getPhone());
            params.put("dialCode", registerContent.getDialCode());
            params.put("code", registerContent.getCode());
            // The hash takes the joined account string, while the request still sends the phone
            // number and dial code as separate fields.
            params.put("hashedPwd", EncryptionUtil.getHashedPwd(account, password));
            api.setPasswordByPhone(JsonRequestBody.jsonBodyFromMap(params))
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(viewModel.createObserver(resetResult));
        } else {
            // The lower-cased email is both sent and hashed, so two spellings that differ only in
            // letter case give the same hash for the same password.
            String email = registerContent.getLowerCaseEmail();
            params.put("email", email);
            params.put("code", registerContent.getCode());
            params.put("hashedPwd", EncryptionUtil.getHashedPwd(email, password));
            api.setPasswordByEmail(JsonRequestBody.jsonBodyFromMap(params))
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(viewModel.createObserver(resetResult));
        }
    }
}
