/*
 * Runs the email-or-username and password login after a human-verification step. onViewCreated
 * takes the activity-scoped LoginViewModel, wires the form and click streams to
 * EmailLoginConsumer, and prefills the last account. When the verification JSON arrives,
 * onVerifyResult builds the request map from it, adds the hashed and encrypted password and the
 * device id, posts a loading state to sendSmsResult, and sends the email login request.
 * LoginResponseSubscriber handles the response with the same view model. The password field is
 * emptied in onStop.
 */
package io.garvotix.exchange.account.ui.login.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.AccountClickListener;

import app.api.AccountApi;

import app.consumers.ErrorHandlerConsumer;

import app.http.RetrofitFactory;

import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment;
import io.garvotix.exchange.account.ui.login.viewmodel.LoginViewModel;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.databinding.FragmentLoginEmailLayoutBinding;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.Utils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.loadstate.LoadResult;

import account.login.EmailLoginConsumer;

import app.observer.ResultObserver;

import org.json.JSONObject;

import app.datetime.JsonRequestBody;

import response.LoginResponseSubscriber;

import app.rx.binding.TextViewObservables;

import rxview.ViewClicks;

import app.auth.session.UserSession;

public class EmailLoginFragment extends GTFragment {

    public static final int defaultValue = 0;
    /**
     * Assigned in onCreateView; every other method reaches the views through it, so none of them
     * may run before the view is inflated.
     */
    public FragmentLoginEmailLayoutBinding binding;
    /**
     * Fetched from the activity's ViewModelProvider under the key "count", so any fragment in the
     * same activity asking with that key gets this same instance.
     */
    public LoginViewModel loginViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginEmailLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onVerifyResult(JSONObject jsonObject) {
        // The base class turns the verification JSON into the map that the login fields are then
        // added to.
        HashMap<String, String> geetestParams = GTFragment.toGeetestParams(jsonObject);
        String pwd = binding.asdEdited.getText();
        String username = binding.asdEditedEmail.getText().trim().toLowerCase();
        geetestParams.put("emailOrUsername", username);

        String hashedPwd = EncryptionUtil.getHashedPwd(username, pwd);
        geetestParams.put("hashedPwd", hashedPwd);
        // If RSA encryption throws, the exception is printed and logged, and the request still
        // goes out without an encryptedPwd entry.
        try {
            String encryptedPwd = EncryptionUtil.rsaEncrypt(pwd);
            geetestParams.put("encryptedPwd", encryptedPwd);
        } catch (Exception e) {
            e.printStackTrace();
            BMApplication.getInstance();
            BMApplication.logException(e);
        }
        geetestParams.put("deviceId", Utils.getDeviceId(getContext()));
        // A fresh LoadResult is posted before the request starts; the ResultObserver registered in
        // onViewCreated reacts to it.
        loginViewModel.sendSmsResult.setValue(new LoadResult());
        String account = (String) geetestParams.get("emailOrUsername");
        ((AccountApi) RetrofitFactory.create(AccountApi.class)).loginByEmail(JsonRequestBody.create(geetestParams))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new LoginResponseSubscriber(loginViewModel, 0));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginViewModel = new ViewModelProvider(requireActivity()).get("count", LoginViewModel.class);
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed and
        // cannot touch a stale binding.
        loginViewModel.sendSmsResult.observe(getViewLifecycleOwner(), new ResultObserver(this, 7));
        binding.tvFindPwd.setOnClickListener(new AccountClickListener(this, 14));

        // combineLatest emits only after each field has emitted at least once, then again on every
        // change to either field.
        Observable.combineLatest(
                        TextViewObservables.textChanges(binding.asdEditedEmail.getEdContent()),
                        TextViewObservables.textChanges(binding.asdEdited.getEdContent()),
                        new androidx.constraintlayout.core.state.AccountFormChecks(26))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmailLoginConsumer(this, 0));
        // throttleFirst passes only the first click in each 300 ms window, so a quick double tap
        // starts a single login; stream errors go to ErrorHandlerConsumer.
        ViewClicks.clicks(binding.btnLogin)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(new EmailLoginConsumer(this, 1), new ErrorHandlerConsumer(4));
        binding.asdEdited.getEdContent().setOnFocusChangeListener(new com.checkout.android_sdk.Input.InputFocusListener(this, 6));

        String last = UserSession.getLastAccount();
        // The email field is prefilled only when no last-account prefix is stored; when one
        // exists, the phone fragment uses it as its dial code and this field stays empty.
        if (!UserSession.hasLastAccountPrefix()) {
            if (!TextUtils.isEmpty(last)) {
                binding.asdEditedEmail.getEdContent().setText(last);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing on stop means the password is not left in the field when the user returns.
        binding.asdEdited.getEdContent().setText("");
    }
}
