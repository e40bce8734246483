/*
 * Shows a verification-code dialog driven only by a VerifyInstruction, without using session state
 * to choose channels. onCreateView shows the inputs of the first allowed method and, unless the
 * instruction is high-verify, offers a switch to the second method. It then fills help texts from
 * user and asks verifyPresenter to send a code for each visible email or phone input. The three
 * inputs' text streams are combined as in AuthVerifyDialogFragment. A countdown view model shared
 * under the key "count" is observed from onViewCreated and stopped in onDestroyView.
 */
package io.garvotix.exchange.base.ui.verify;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import app.callback.ResultMapper;
import app.callback2.DelegatingCallback;
import app.dispatch.ActionConsumer;
import app.rx.binding.TextViewObservables;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.entity.VerifyInstruction;
import io.garvotix.exchange.databinding.FragmentAuthVerifiyBinding;
import io.garvotix.exchange.utils.NameUtil;
import io.garvotix.exchange.widget.input.XInputEditTextLayout;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import verification.AuthVerifyCallback;
import verification.BackhandDialogCompanion;
import verification.GuideHolder;
import verification.CodeSendCallback;

public class AuthVerifyInstructionFragment extends BaseAuthVerifyDialogFragment {

    public String titleText;
    public String subtitleText;
    public AuthCountDownTimerViewModel countDownViewModel;

    public FragmentAuthVerifiyBinding binding;
    public VerifyInstruction verifyInstruction;
    /**
     * Must be set before the view is created, because onCreateView calls onSendCode on it for each
     * visible email or phone input.
     */
    public CodeSendCallback verifyPresenter;
    /**
     * Supplies the help texts; when it is null, neither help text is set.
     */
    public User user;

    /**
     * Keyed on verifyInstruction.isHighVerify(), so verifyInstruction must be non-null. A showType
     * of 0 (View.VISIBLE) sets hasEndImage.
     */
    public final Observable buildInputObservable(EditText et, int showType) {
        if (verifyInstruction.isHighVerify()) {
            boolean hasEndImage = (showType == 0);
            return TextViewObservables.textChanges(et)
                    .cast(CharSequence.class)
                    .map(new AuthVerifyCallback(hasEndImage, 1));
        } else {
            return TextViewObservables.textChanges(et)
                    .map(new ResultMapper(5));
        }
    }

    public final XInputEditTextLayout getChannelLayout(String channel) {
        if (channel.equalsIgnoreCase("sms") || channel.equalsIgnoreCase("phone")) {
            return binding.phoneCodeInput;
        } else {
            if (channel.equalsIgnoreCase("2fa")) {
                return binding.googleCodeInput;
            }
            return binding.emailCodeInput;
        }
    }

    /**
     * Handles only the two-factor and phone pair. The "2fa_sms" branch also restores the phone
     * send button's text and makes it visible. Any other tag, including one that involves email,
     * leaves the inputs unchanged.
     */
    public final void switchVerifyChannel(String type) {
        if (type.equalsIgnoreCase("sms_2fa")) {
            binding.googleCodeInput.setVisibility(View.VISIBLE);
            binding.phoneCodeInput.setVisibility(View.GONE);
            binding.phoneCodeInput.setText("");
            binding.googleCodeInput.requestFocus();
            binding.switchText.setText(getString(R.string.verify_switch_phone));
            binding.switchText.setTag("2fa_sms");
        } else if (type.equalsIgnoreCase("2fa_sms")) {
            binding.googleCodeInput.setVisibility(View.GONE);
            binding.phoneCodeInput.setVisibility(View.VISIBLE);

            binding.googleCodeInput.setText("");
            binding.phoneCodeInput.setActionButtonText(getString(R.string.app_withdraw_send));
            binding.phoneCodeInput.getActionText().setVisibility(View.VISIBLE);
            binding.phoneCodeInput.requestFocus();
            binding.switchText.setText(getString(R.string.verify_switch_ga));
            binding.switchText.setTag("sms_2fa");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentAuthVerifiyBinding.inflate(inflater, container);
        // Without an instruction the dialog is dismissed, but the inflated root is still returned
        // and no listeners or streams are set up.
        if (verifyInstruction == null) {
            dismiss();
        } else {
            List<VerifyInstruction.AllowedVerificationMethods> allowedVerificationMethods = verifyInstruction.getAllowedVerificationMethods();
            List<String> applyChannels = allowedVerificationMethods.get(0).getChannels();
            // Needs a first method with at least one channel; oldChannel is that method's last
            // channel.
            String oldChannel = allowedVerificationMethods.get(0).getChannels().get(applyChannels.size() - 1);

            binding.emailCodeInput.setVisibility(View.GONE);
            binding.phoneCodeInput.setVisibility(View.GONE);
            binding.googleCodeInput.setVisibility(View.GONE);
            // All inputs are hidden first, then every channel of the first method is shown.
            for (String channel : applyChannels) {
                getChannelLayout(channel).setVisibility(View.VISIBLE);
            }
            // High-verify instructions keep every channel of the first method visible and offer no
            // switch.
            if (verifyInstruction.isHighVerify()) {
                binding.switchLayout.setVisibility(View.GONE);
            } else {
                if (allowedVerificationMethods.size() > 1) {
                    binding.switchLayout.setVisibility(View.VISIBLE);
                    // The tag newChannel_oldChannel hides the second method's first channel and
                    // shows the first method's last channel. Only the "sms_2fa" and "2fa_sms"
                    // pairs change anything in switchVerifyChannel.
                    String newChannel = allowedVerificationMethods.get(1).getChannels().get(0);
                    getChannelLayout(newChannel).setVisibility(View.GONE);
                    binding.switchText.setTag(newChannel + "_" + oldChannel);
                    switchVerifyChannel(binding.switchText.getTag().toString());
                    binding.switchText.setOnClickListener(new BackhandDialogCompanion(this, 0));
                } else {
                    binding.switchLayout.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(titleText)) {
                binding.titleText.setText(titleText);
            }
            if (!TextUtils.isEmpty(subtitleText)) {
                binding.okButton.setText(subtitleText);
            }
            // This runs after titleText, so a NewDeviceVerification instruction always gets the
            // device title and tips, whatever titleText says.
            if (verifyInstruction.getVerifyType().equalsIgnoreCase("NewDeviceVerification")) {
                binding.titleText.setText(getResources().getString(R.string.app_account_device_title));
                binding.deviceAddTips.setVisibility(View.VISIBLE);
            }
            // The phone help text joins the dial code, a space and the number as stored on user.
            if (user != null && !TextUtils.isEmpty(user.getPhone())) {
                binding.phoneCodeInput.setHelpText(String.format(getResources()
                        .getString(R.string.verify_send_phone_helper),
                        user != null ?
                                user.getDialCode() + " " + user.getPhone() : " "));
            }
            // An email help text is set when registration is "email" or the email contains "@".
            // With email registration but no email, an empty string is masked.
            if (user != null && (TextUtils.equals("email", user.getRegistration())
                    || !TextUtils.isEmpty(user.getEmail()) && user.getEmail().contains("@"))) {
                binding.emailCodeInput.setHelpText(String.format(getResources()
                        .getString(R.string.verify_send_email_helper),
                        NameUtil.backProtectName(user != null
                                && !TextUtils.isEmpty(user.getEmail()) ? user.getEmail() : "")));
            }
            // Codes are requested after the switch set-up, so only inputs still visible get one.
            // For example, a single method with ["email","sms"] requests both codes.
            if (binding.emailCodeInput.getVisibility() == View.VISIBLE) {
                verifyPresenter.onSendCode(AuthSendType.EMAIL);
                binding.emailCodeInput.setProgressVisible(true);
            }
            if (binding.phoneCodeInput.getVisibility() == View.VISIBLE) {
                verifyPresenter.onSendCode(AuthSendType.PHONE);
                binding.phoneCodeInput.setProgressVisible(true);
            }
            // Indexes 1 to 6 go to the buttons, and index 0 went to the switch text above.
            binding.closeIcon.setOnClickListener(new BackhandDialogCompanion(this, 1));
            binding.googleCodeInput.setActionButtonClick(new BackhandDialogCompanion(this, 2));
            binding.okButton.setOnClickListener(new BackhandDialogCompanion(this, 3));
            binding.lostDeviceText.setOnClickListener(new BackhandDialogCompanion(this, 4));
            binding.emailCodeInput.setActionButtonClick(new BackhandDialogCompanion(this, 5));
            binding.phoneCodeInput.setActionButtonClick(new BackhandDialogCompanion(this, 6));
            // Emits only after all three text streams have emitted once, then on each change; the
            // result is handled on the main thread.
            Observable.combineLatest(
                    buildInputObservable(binding.googleCodeInput.getEdContent(),
                            binding.googleCodeInput.getVisibility()),
                    buildInputObservable(binding.phoneCodeInput.getEdContent(),
                            binding.phoneCodeInput.getVisibility()),
                    buildInputObservable(binding.emailCodeInput.getEdContent(),
                            binding.emailCodeInput.getVisibility()),
                    new DelegatingCallback(this, 6))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActionConsumer(this, 20));
        }
        return binding.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Stops both timers of the shared model when the view is destroyed.
        countDownViewModel.onCleared();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The key "count" gives a different instance from the "account_count" one used by
        // AuthVerifyDialogFragment, even on the same owner.
        countDownViewModel = new ViewModelProvider(getSharedViewModelOwner()).get("count", AuthCountDownTimerViewModel.class);
        countDownViewModel.tickLiveData.observe(getViewLifecycleOwner(), new GuideHolder(this, 0));
        countDownViewModel.finishLiveData.observe(getViewLifecycleOwner(), new GuideHolder(this, 1));
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Replace the shared LiveData so this dialog's observers are not kept
        if (countDownViewModel != null) {
            // New LiveData start with no value, so no old tick reaches a later observer.
            countDownViewModel.finishLiveData = new MutableLiveData<>();
            countDownViewModel.tickLiveData = new MutableLiveData<>();
        }
        super.onDismiss(dialog);
    }
}
