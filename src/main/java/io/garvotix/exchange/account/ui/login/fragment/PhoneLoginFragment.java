/*
 * Runs the phone-number and password login, with a country dial code chosen from stored history,
 * the device language, server defaults or a picker screen. The dialCode field links the methods:
 * initCountryCode or setCountry writes it, and onVerifyResult reads it to salt the password hash
 * and fill the request. It uses the same activity-scoped LoginViewModel key as the email fragment,
 * but sends its loading state through sendPhoneResult. EventBus registration in onViewCreated is
 * paired with unregistration in onDestroyView, and a CountryCodeEvent re-runs the default country
 * choice.
 */
package io.garvotix.exchange.account.ui.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import app.api.AccountApi;

import app.consumers.ErrorHandlerConsumer;

import event.CountryCodeEvent;

import app.http.RetrofitFactory;

import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.ui.countr.SearchCountryActivity;
import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment;
import io.garvotix.exchange.account.ui.login.viewmodel.LoginViewModel;
import io.garvotix.exchange.account.ui.regist.FindPasswordActivity;
import io.garvotix.exchange.account.ui.regist.util.RegisterContent;
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel;
import io.garvotix.exchange.databinding.FragmentLoginPhoneLayoutBinding;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.Utils;
import io.garvotix.library.core.language.LanguageUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.loadstate.LoadResult;

import account.login.PhoneLoginConsumer;
import account.login.PhoneLoginObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.datetime.JsonRequestBody;

import response.LoginResponseSubscriber;

import app.rx.binding.TextViewObservables;

import rxview.ViewClicks;

import app.auth.session.UserSession;

public class PhoneLoginFragment extends GTFragment implements View.OnClickListener {

    public static final int defaultValue = 0;
    public FragmentLoginPhoneLayoutBinding binding;
    public LoginViewModel loginViewModel;
    /**
     * Null until initCountryCode or setCountry assigns it; string concatenation in onVerifyResult
     * would then turn it into the text "null".
     */
    public String dialCode;
    public RegisterViewModel registerViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginPhoneLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onVerifyResult(JSONObject jsonObject) {
        HashMap<String, String> geetestParams = GTFragment.toGeetestParams(jsonObject);
        String pwd = binding.asdPwd.getText();
        // Read straight from the EditText and only trimmed; unlike the email value, it is not
        // lowercased.
        String phone = binding.asdPhone.getEdContent().getText().toString().trim();
        geetestParams.put("phone", phone);
        geetestParams.put("dialCode", dialCode);
        String hashedPwd = "";
        String encryptedPwd = "";
        // Hashing and encryption share one try block, so if hashing throws, neither hashedPwd nor
        // encryptedPwd is added. The failure is only printed and the request is still sent.
        try {
            // The salt is the dial code joined directly to the number: "+1" and "5550100" hash
            // against "+15550100".
            hashedPwd = EncryptionUtil.getHashedPwd(dialCode + phone, pwd);
            geetestParams.put("hashedPwd", hashedPwd);
            encryptedPwd = EncryptionUtil.rsaEncrypt(pwd);
            geetestParams.put("encryptedPwd", encryptedPwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        geetestParams.put("deviceId", Utils.getDeviceId(getContext()));
        // Posts the loading state that PhoneLoginObserver(this, 0) reacts to, before the request
        // starts.
        loginViewModel.sendPhoneResult.setValue(new LoadResult());
        String account = (String) geetestParams.get("phone");
        ((AccountApi) RetrofitFactory.create(AccountApi.class)).loginByPhone(JsonRequestBody.create(geetestParams))
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new LoginResponseSubscriber(loginViewModel, 1));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be matched by the unregister in onDestroyView. EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        loginViewModel = new ViewModelProvider(requireActivity()).get("count", LoginViewModel.class);
        loginViewModel.sendPhoneResult.observe(getViewLifecycleOwner(), new PhoneLoginObserver(this, 0));

        // No key is given here, so this is the activity's default RegisterViewModel. Its
        // initLiveData is observed before initCountryCode, which may call loadInitData to fill it.
        registerViewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);
        registerViewModel.initLiveData.observe(getViewLifecycleOwner(), new PhoneLoginObserver(this, 1));

        initCountryCode();

        Observable.combineLatest(
                        TextViewObservables.textChanges(binding.asdPhone.getEdContent()),
                        TextViewObservables.textChanges(binding.asdPwd.getEdContent()),
                        new androidx.constraintlayout.core.state.AccountFormChecks(27))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PhoneLoginConsumer(this, 0));
        ViewClicks.clicks(binding.btnLogin)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(new PhoneLoginConsumer(this, 1), new ErrorHandlerConsumer(5));
        // This fragment handles both clicks; onClick tells them apart by view id.
        binding.tvFindPwd.setOnClickListener(this);
        binding.asdPhone.setOnChooseCountry(this);
        binding.asdPwd.getEdContent().setOnFocusChangeListener(new com.checkout.android_sdk.Input.InputFocusListener(this, 7));
    }

    /**
     * A stored prefix wins and is used as is. Without one, Simplified Chinese selects the built-in
     * Chinese country, and any other language asks RegisterViewModel for defaults, which arrive
     * later through initLiveData. Only the setCountry paths call refreshHelpText.
     */
    public void initCountryCode() {
        if (!UserSession.hasLastAccountPrefix()) {
            if (LanguageUtil.isSimplifiedChinese()) {
                setCountry(Country.createChineseCountry());
            } else {
                registerViewModel.loadInitData();
            }
            return;
        }
        String lastPrefix = UserSession.getLastAccountPrefix();
        binding.asdPhone.getTvCountryCode().setText(lastPrefix);
        dialCode = lastPrefix;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the request code that onClick uses to start SearchCountryActivity; only a
        // RESULT_OK reply is applied.
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                setCountry(data.getParcelableExtra("country"));
            }
        }
    }

    public void setCountry(Country country) {
        // A null country is ignored, so the previous dialCode and label stay in place.
        if (country == null) {
            return;
        }
        // The field and the label are set from the same country, so the code the user sees is the
        // code that gets sent and hashed.
        dialCode = country.getDialCode();
        binding.asdPhone.getTvCountryCode().setText(country.getDialCode());
        binding.asdPhone.refreshHelpText();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        if (id == R.id.ll_country) {
            intent = new Intent(requireActivity(), SearchCountryActivity.class);
            startActivityForResult(intent, 102);
        } else if (id == R.id.tv_find_pwd) {
            // Opens password recovery in its phone-reset mode.
            FindPasswordActivity.start(requireActivity(), RegisterContent.RegisterType.PHONE_RESET);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here, not in onDestroy, means no event arrives while the binding belongs
        // to a destroyed view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, which initCountryCode needs because it updates
     * views. The event's contents are not read; it only triggers the default country choice again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginPhoneCountryCode(CountryCodeEvent countryCode) {
        initCountryCode();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The password is cleared whenever the fragment stops, so it is empty when the user
        // returns.
        binding.asdPwd.getEdContent().setText("");
    }
}
