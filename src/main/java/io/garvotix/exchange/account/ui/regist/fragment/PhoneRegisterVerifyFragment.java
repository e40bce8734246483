/*
 * Bottom sheet where the user enters the SMS code for phone registration. It reads the dial code
 * and phone that PhoneRegisterFragment stored in the activity-scoped RegisterViewModel, shows them
 * masked in the help text, and connects the code input, confirm, resend and close controls to
 * listener modes. Resending runs the captcha again. onVerifyResult then posts
 * sendRegisterPhoneCode with loading state tied to phoneInfoLiveData, which this sheet also
 * observes in mode 1.
 */
package io.garvotix.exchange.account.ui.regist.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import app.api.AccountApi;
import app.datetime.JsonRequestBody;
import io.garvotix.exchange.account.ui.invite.activity.MultiTextWatcher;
import io.garvotix.exchange.account.ui.login.fragment.base.GTBottomDialogFragment;
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel;
import io.garvotix.exchange.databinding.FmRegsiterVerifyCodeLayoutBinding;
import io.garvotix.exchange.utils.NameUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;

import java.util.HashMap;

import app.register.observers.RegisterCallback;

import org.json.JSONObject;

public class PhoneRegisterVerifyFragment extends GTBottomDialogFragment {
    /** The mode the click listeners and observers pass around; always 0. */
    public static final int DEFAULT_FLAG = 0;
    public FmRegsiterVerifyCodeLayoutBinding binding;
    public RegisterViewModel viewModel;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed to inflate, and rootView is returned as the sheet's view.
        binding = FmRegsiterVerifyCodeLayoutBinding.inflate(inflater, container);
        return binding.rootView;
    }


    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This provider returns the same ViewModel as the phone form, so registerContent already
        // holds the phone and dial code.
        viewModel = new ViewModelProvider(getHostActivity()).get(RegisterViewModel.class);

        viewModel.imageCodeLiveData.observe(getViewLifecycleOwner(), new PhoneRegisterVerifyObserver(this, 0));
        String dialCode = viewModel.registerContent.getDialCode();
        String mobilePhone = viewModel.registerContent.getPhone();
        // An empty phone gives an empty string without calling backProtectName.
        String mobileCipher = TextUtils.isEmpty(mobilePhone) ? "" : NameUtil.backProtectName(mobilePhone);
        // An empty dial code makes the whole argument empty, masked phone included; otherwise it
        // is the dial code, a space and the masked phone, such as 65 followed by the masked form
        // of 81234567.
        binding.codeInput.setHelpText(String.format(getString(R.string.verify_send_phone_helper)
                , TextUtils.isEmpty(dialCode) ? "" : dialCode + " " + "" + mobileCipher));
        binding.codeInput.setHint(getString(R.string.app_phone_code));
        viewModel.phoneInfoLiveData.observe(getViewLifecycleOwner(), new PhoneRegisterVerifyObserver(this, 1));
        viewModel.remainingTime.observe(getViewLifecycleOwner(), new PhoneRegisterVerifyObserver(this, 2));

        // Focus goes straight to the code input when the sheet opens.
        binding.codeInput.requestFocus();
        // MultiTextWatcher in mode 2 watches the code text; of the
        // PhoneRegisterVerifyClickListener instances, confirm uses mode 2, the action button mode
        // 1 and close mode 0.
        binding.codeInput.getEdContent().addTextChangedListener(new MultiTextWatcher(this, 2));
        binding.confirmButton.setOnClickListener(new PhoneRegisterVerifyClickListener(this,2));
        binding.codeInput.setActionButtonClick(new PhoneRegisterVerifyClickListener(this,1));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs before onActivityCreated, so the lost-device text is hidden and the
        // close button works before the rest is wired.
        binding.lostDeviceText.setVisibility(View.GONE);
        binding.closeButton.setOnClickListener(new PhoneRegisterVerifyClickListener(this,0));
    }

    @Override
    public final void onVerifyResult(JSONObject data) {
        viewModel.registerContent.setGtJson(data);
        String mobilePhone = viewModel.registerContent.getPhone();
        String dialCode = viewModel.registerContent.getDialCode();
        String countryCode = viewModel.registerContent.getCountryCode();
        // Phone and country code are written back with the values just read; only gtJson is new.
        viewModel.registerContent.setPhone(mobilePhone);
        viewModel.registerContent.setCountryCode(countryCode);
        HashMap map = viewModel.registerContent.buildRequestParams();
        // dialCode is added to the map from buildRequestParams before the map becomes the JSON
        // body for sendRegisterPhoneCode, whose response RegisterCallback handles in mode 0.
        map.put("dialCode", dialCode);
        ((AccountApi) androidx.room.AppHelpers.serviceWithLoading(viewModel.phoneInfoLiveData, AccountApi.class))
                .sendRegisterPhoneCode(JsonRequestBody.fromMap(map))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RegisterCallback(viewModel, 0));
    }

    /** Asks for a new code: the captcha runs again, and onVerifyResult sends the code. */
    public final void resendCode() {
        startVerification();
    }

    /** Closes the captcha and any progress once the code has been sent. */
    public final void dismissLoading() {
        dismissDialog();
        hideLoading();
    }

    /** A failed send closes the captcha and gives the resend button back at once. */
    public final void onSendCodeFailed() {
        dismissLoading();
        // The action text is enabled and relabelled with the resend string so the user can ask for
        // a new code right away.
        binding.codeInput.getActionText().setEnabled(true);
        binding.codeInput.setActionButtonText(getString(R.string.app_account_email_resend));
    }
}
