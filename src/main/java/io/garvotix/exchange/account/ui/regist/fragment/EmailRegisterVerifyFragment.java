/*
 * This bottom-sheet dialog takes the mail code for an email sign-up. It uses the same
 * activity-scoped RegisterViewModel as the email form, so the email stored there shows up masked
 * in the help text. Its observers follow the invite, agreement and remaining-time LiveData. The
 * close, action and confirm buttons go through EmailRegisterVerifyClickListener, and
 * onVerifyResult stores the verification JSON before calling submitEmailInfo.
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

import io.garvotix.exchange.account.ui.invite.activity.MultiTextWatcher;
import io.garvotix.exchange.account.ui.login.fragment.base.GTBottomDialogFragment;
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel;
import io.garvotix.exchange.databinding.FmRegsiterVerifyCodeLayoutBinding;
import io.garvotix.exchange.utils.NameUtil;

import org.json.JSONObject;

public class EmailRegisterVerifyFragment extends GTBottomDialogFragment {
    /** The mode the click listeners and observers pass around; always 0. */
    public static final int initialFlag = 0;

    public FmRegsiterVerifyCodeLayoutBinding binding;
    public RegisterViewModel viewModel;


    @Override
    public void onVerifyResult(JSONObject verifyRes) {
        // The JSON is stored in registerContent first, so it is already there when submitEmailInfo
        // runs.
        viewModel.registerContent.setGtJson(verifyRes);
        viewModel.submitEmailInfo();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // binding is already set here, because onCreateView runs before onActivityCreated.
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(getActivity()).get(RegisterViewModel.class);

        viewModel.inviteLiveData.observe(getViewLifecycleOwner(), new EmailRegisterVerifyObserver(this, 0));

        binding.codeInput.setHelpText(getString(R.string.app_balance_input_mail_code));
        // The generic help text is kept only when no email is known; otherwise it is replaced by a
        // message that shows the masked email.
        if(!TextUtils.isEmpty(viewModel.registerContent.getEmail())){
            binding.codeInput.setHelpText(String.format(getString(R.string.verify_send_email_helper), NameUtil.backProtectName(viewModel.registerContent.getEmail())));
        }
        binding.codeInput.setHint(getString(R.string.app_mail_code));
        viewModel.agreementLiveData.observe(getViewLifecycleOwner(), new EmailRegisterVerifyObserver(this, 1));
        viewModel.remainingTime.observe(getViewLifecycleOwner(), new EmailRegisterVerifyObserver(this, 2));

        // Focuses the code field so the user can type right away.
        binding.codeInput.getEdContent().requestFocus();
        binding.codeInput.getEdContent().addTextChangedListener(new MultiTextWatcher(this, 1));
        binding.confirmButton.setOnClickListener(new EmailRegisterVerifyClickListener(this, 2));
        binding.codeInput.setActionButtonClick(new EmailRegisterVerifyClickListener(this, 1));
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

        binding.closeButton.setOnClickListener(new EmailRegisterVerifyClickListener(this, 0));

        // The lost-device link is always hidden in this email flow.
        binding.lostDeviceText.setVisibility(View.GONE);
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
        // Enables the action text again and relabels it as resend, so the user can retry without
        // waiting.
        binding.codeInput.getActionText().setEnabled(true);
        binding.codeInput.setActionButtonText(getString(R.string.app_account_email_resend));
    }
}
