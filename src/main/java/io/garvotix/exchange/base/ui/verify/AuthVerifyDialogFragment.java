/*
 * Builds the verification-code dialog, choosing which of three code inputs (two-factor, phone,
 * email) to show and wiring their buttons. onCreateView picks the inputs from one of three
 * sources: a VerifyInstruction when one is set, otherwise the high-verify rules from the session
 * and optional extras, otherwise the normal rules with a two-factor switch. It then fills help
 * texts, resets both send buttons and merges the three inputs' text streams with combineLatest
 * onto the main thread. onViewCreated attaches to a countdown view model shared under the key
 * "account_count"; onDestroyView stops its timers and onDismiss replaces its LiveData.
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

import app.auth.session.UserSession;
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

import verification.ActionClickListener;
import verification.AuthVerifyCallback;
import verification.CodeSendCallback;
import verification.CountDownObserver;

public class AuthVerifyDialogFragment extends BaseAuthVerifyDialogFragment {

    /**
     * Each text is applied only when non-empty: the title goes to the title view, subtitleText
     * replaces the OK button text and hintText fills the tips text.
     */
    public String titleText;
    public String subtitleText;
    public String hintText;
    public AuthCountDownTimerViewModel countDownViewModel;
    public Bundle extraArguments;
    public FragmentAuthVerifiyBinding binding;
    public CodeSendCallback sendPresenter;
    /**
     * Selects both the high-verify branch of onCreateView and the mapper used on each input's text
     * stream.
     */
    public boolean isHighVerify;
    /**
     * Shows the device-add tips when the view is created; a non-empty hintText shows them whatever
     * this flag is.
     */
    public boolean isLoggedIn;
    public boolean hasHelpInput;
    /**
     * Extras are read only in the high-verify branch, and only when this flag is set and
     * extraArguments is non-null.
     */
    public boolean hasExtras;
    public VerifyInstruction verifyInstruction;
    /**
     * Cleared at the start of onCreateView and set whenever session rules make the two-factor
     * input visible.
     */
    public boolean hasPhoneChannel;
    /**
     * These track whether the phone and email inputs are shown. Both are reset at the start of
     * onCreateView and are set only by the high-verify and normal branches, never by the
     * instruction branch.
     */
    public boolean hasPhoneInputVisible;
    public boolean hasEmailInputVisible;

    /**
     * showType is the input's visibility, read once when onCreateView subscribes. View.VISIBLE is
     * 0, so hasEndImage is true only for an input visible at that moment; a GONE (8) input gives
     * false. Later visibility changes from switching channels do not reach this flag.
     */
    public final Observable buildInputObservable(EditText et, int showType) {
        if (isHighVerify) {
            boolean hasEndImage = (showType == 0);
            return TextViewObservables.textChanges(et)
                    .cast(CharSequence.class)
                    .map(new AuthVerifyCallback(hasEndImage, 0));
        } else {
            return TextViewObservables.textChanges(et)
                    .map(new ResultMapper(4));
        }
    }

    /**
     * Matches case-insensitively: "sms" or "phone" gives the phone input, "2fa" gives the
     * two-factor input, and any other value, such as "email", gives the email input. The channel
     * must be non-null.
     */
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
     * Restores the email input's action button to its enabled send state with the theme color and
     * hides its progress indicator. onCreateView calls this whatever the input's visibility.
     */
    public final void resetSmsSendButton() {
        binding.emailCodeInput.getActionText().setEnabled(true);
        binding.emailCodeInput.setActionButtonText(getResources().getString(R.string.app_withdraw_send));
        binding.emailCodeInput.setActionButtonTextColor(getResources().getColor(R.color.theme_color));
        binding.emailCodeInput.setProgressVisible(false);
        binding.emailCodeInput.getActionText().setVisibility(View.VISIBLE);
    }

    /**
     * Performs the same reset for the phone input's action button.
     */
    public final void resetPhoneSendButton() {
        binding.phoneCodeInput.getActionText().setEnabled(true);
        binding.phoneCodeInput.setActionButtonText(getResources().getString(R.string.app_withdraw_send));
        binding.phoneCodeInput.setActionButtonTextColor(getResources().getColor(R.color.theme_color, null));
        binding.phoneCodeInput.setProgressVisible(false);
        binding.phoneCodeInput.getActionText().setVisibility(View.VISIBLE);
    }

    /**
     * The tag has the form "<hidden>_<shown>": the first channel's input is hidden and its text
     * cleared, and the second is shown and focused. The tag is then stored reversed so the next
     * call switches back. For example, "sms_2fa" shows the two-factor input, hides the phone input
     * and leaves the tag "2fa_sms". Only these four pairs are handled; any other value changes
     * nothing.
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
            binding.phoneCodeInput.requestFocus();
            binding.switchText.setText(getString(R.string.verify_switch_ga));
            binding.switchText.setTag("sms_2fa");

        } else if (type.equalsIgnoreCase("2fa_email")) {
            binding.googleCodeInput.setVisibility(View.GONE);
            binding.emailCodeInput.setVisibility(View.VISIBLE);
            binding.googleCodeInput.setText("");
            binding.emailCodeInput.requestFocus();
            binding.switchText.setText(getString(R.string.verify_switch_ga));
            binding.switchText.setTag("email_2fa");
        } else if (type.equalsIgnoreCase("email_2fa")) {
            binding.googleCodeInput.setVisibility(View.VISIBLE);
            binding.emailCodeInput.setVisibility(View.GONE);
            binding.emailCodeInput.setText("");
            binding.googleCodeInput.requestFocus();
            binding.switchText.setText(getString(R.string.verify_switch_email));
            binding.switchText.setTag("2fa_email");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The flags and all three inputs are reset here because the fields persist across view
        // recreation, so each branch below starts with nothing shown.
        binding = FragmentAuthVerifiyBinding.inflate(inflater, container);
        binding.deviceAddTips.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        binding.googleCodeInput.setVisibility(View.GONE);
        binding.emailCodeInput.setVisibility(View.GONE);
        binding.phoneCodeInput.setVisibility(View.GONE);
        hasPhoneInputVisible = false;
        hasEmailInputVisible = false;
        hasPhoneChannel = false;

        if (verifyInstruction != null) {
            List<VerifyInstruction.AllowedVerificationMethods> allowedVerificationMethods = verifyInstruction.getAllowedVerificationMethods();
            // Requires at least one allowed method with a non-empty channel list; oldChannel is
            // the last channel of the first method.
            List<String> applyChannels = allowedVerificationMethods.get(0).getChannels();
            String oldChannel = allowedVerificationMethods.get(0).getChannels().get(applyChannels.size() - 1);

            // Every channel of the first method gets its input shown, so a method that lists two
            // channels shows two inputs at once.
            for (String channel : applyChannels) {
                getChannelLayout(channel).setVisibility(View.VISIBLE);
            }

            if (allowedVerificationMethods.size() <= 1) {
                binding.switchLayout.setVisibility(View.GONE);
            } else {
                binding.switchLayout.setVisibility(View.VISIBLE);
                // With a second method, that method's first channel is hidden and the tag is built
                // as newChannel_oldChannel. For example, channel lists ["2fa"] and ["sms"] give
                // "sms_2fa", which shows the two-factor input and hides the phone input. Only the
                // first two methods are used.
                String newChannel = allowedVerificationMethods.get(1).getChannels().get(0);
                getChannelLayout(newChannel).setVisibility(View.GONE);
                binding.switchText.setTag(newChannel + "_" + oldChannel);
                switchVerifyChannel(binding.switchText.getTag().toString());
                binding.switchText.setOnClickListener(new ActionClickListener(this, 0));
            }

        } else if (isHighVerify) {
            binding.switchLayout.setVisibility(View.GONE);
            User user = UserSession.instance.getUser();
            // Either required or admin two-factor puts the two-factor input on screen.
            if (user != null && (user.isTwoFactorRequired() || user.useAdminTwoFactor)) {
                hasPhoneChannel = true;
                binding.googleCodeInput.setVisibility(View.VISIBLE);
            }
            if (UserSession.instance.hasPhoneNumber()) {
                hasPhoneInputVisible = true;
                binding.phoneCodeInput.setVisibility(View.VISIBLE);
            }
            if (UserSession.instance.isEmailAccount()) {
                hasEmailInputVisible = true;
                binding.emailCodeInput.setVisibility(View.VISIBLE);
            }
            // Withdrawals with all three channels available skip the phone code
            if (hasPhoneChannel && hasEmailInputVisible && hasPhoneInputVisible) {
                // Only a dialog shown with the tag "withdraw_code" drops the phone input here, and
                // the extras below can show it again.
                if (!TextUtils.isEmpty(getTag()) && TextUtils.equals(getTag(), "withdraw_code")) {
                    hasPhoneInputVisible = false;
                    binding.phoneCodeInput.setVisibility(View.GONE);
                }
            }
            if (hasExtras && extraArguments != null) {
                String email = extraArguments.getString("email");
                String phone = extraArguments.getString("phone");
                // Help texts from extras are masked with NameUtil.backProtectName, and an email
                // counts only when it contains "@". A non-empty value shows its input even when
                // the session lacks that channel.
                if (!TextUtils.isEmpty(phone)) {
                    binding.phoneCodeInput.setHelpText(String.format(getResources().getString(
                            R.string.verify_send_phone_helper), NameUtil.backProtectName(phone)));
                    binding.phoneCodeInput.setVisibility(View.VISIBLE);
                    hasPhoneInputVisible = true;
                }
                if (!TextUtils.isEmpty(email) && email.contains("@")) {
                    binding.emailCodeInput.setHelpText(String.format(getResources()
                            .getString(R.string.verify_send_email_helper),
                            NameUtil.backProtectName(email)));
                    binding.emailCodeInput.setVisibility(View.VISIBLE);
                    hasEmailInputVisible = true;
                }
            }
            if (hasHelpInput) {
                // The view is detached first because it cannot be added while it still has a
                // parent; re-adding it at index 1 makes the email input the second child of
                // verifyParent.
                binding.verifyParent.removeView(binding.emailCodeInput);
                binding.verifyParent.addView(binding.emailCodeInput, 1);
            }
        } else {
            User user = UserSession.instance.getUser();
            // In the normal flow with two-factor, only the two-factor input shows. The switch
            // offers email when the account is email-based, otherwise phone when a number exists,
            // and is hidden otherwise.
            if (user != null && (user.isTwoFactorRequired() || user.useAdminTwoFactor)) {
                hasPhoneChannel = true;
                binding.googleCodeInput.setVisibility(View.VISIBLE);
                if (UserSession.instance.isEmailAccount()) {
                    binding.switchLayout.setVisibility(View.VISIBLE);
                    binding.switchText.setText(getString(R.string.verify_switch_email));
                    binding.switchText.setOnClickListener(new ActionClickListener(this, 1));
                } else if (UserSession.instance.hasPhoneNumber()) {
                    binding.switchLayout.setVisibility(View.VISIBLE);
                    binding.switchText.setText(getString(R.string.verify_switch_phone));
                    binding.switchText.setOnClickListener(new ActionClickListener(this, 2));
                } else {
                    binding.switchLayout.setVisibility(View.GONE);
                }
            } else {
                // Without two-factor exactly one input shows: email for email accounts, otherwise
                // phone, even when the session has no phone number.
                hasPhoneChannel = false;
                binding.googleCodeInput.setVisibility(View.GONE);
                binding.switchLayout.setVisibility(View.GONE);

                if (UserSession.instance.isEmailAccount()) {
                    hasEmailInputVisible = true;
                    hasPhoneInputVisible = false;
                    binding.phoneCodeInput.setVisibility(View.GONE);
                    binding.emailCodeInput.setVisibility(View.VISIBLE);
                } else {
                    hasEmailInputVisible = false;
                    hasPhoneInputVisible = true;
                    binding.phoneCodeInput.setVisibility(View.VISIBLE);
                    binding.emailCodeInput.setVisibility(View.GONE);
                }
            }
        }
        if (!TextUtils.isEmpty(titleText)) {
            binding.titleText.setText(titleText);
        }
        if (!TextUtils.isEmpty(subtitleText)) {
            binding.okButton.setText(subtitleText);
        }
        // A hint also reveals the device-add tips, overriding the isLoggedIn choice made above.
        if (!TextUtils.isEmpty(hintText)) {
            binding.tipsText.setText(hintText);
            binding.deviceAddTips.setVisibility(View.VISIBLE);
        }
        resetSmsSendButton();
        resetPhoneSendButton();
        // This runs after the extras branch, so for a session with a phone number, the session's
        // masked dial phone replaces the masked help text set from the arguments. The email help
        // text is likewise replaced and stays masked.
        if (UserSession.instance.hasPhoneNumber()) {
            binding.phoneCodeInput.setHelpText(String.format(getResources().getString(
                    R.string.verify_send_phone_helper),
                    NameUtil.backProtectName(UserSession.instance.getDialPhone())));
        }
        if (UserSession.instance.isEmailAccount()) {
            binding.emailCodeInput.setHelpText(String.format(getResources().getString(
                    R.string.verify_send_email_helper),
                    NameUtil.backProtectName(UserSession.instance.getEmail2())));
        }
        // Each button gets its own ActionClickListener index, from 3 to 8, separate from the
        // indexes 0 to 2 used on the switch text above.
        binding.emailCodeInput.setActionButtonClick(new ActionClickListener(this, 3));
        binding.phoneCodeInput.setActionButtonClick(new ActionClickListener(this, 4));

        binding.closeIcon.setOnClickListener(new ActionClickListener(this, 5));
        binding.googleCodeInput.setActionButtonClick(new ActionClickListener(this, 6));
        binding.okButton.setOnClickListener(new ActionClickListener(this, 7));
        binding.lostDeviceText.setOnClickListener(new ActionClickListener(this, 8));
        // combineLatest waits until all three text streams have emitted once, then emits on every
        // change with the latest value of each; the result is handled on the main thread.
        // Visibilities are read here, after all the branches above have run.
        Observable.combineLatest(
                buildInputObservable(binding.googleCodeInput.getEdContent(),
                        binding.googleCodeInput.getVisibility()),
                buildInputObservable(binding.phoneCodeInput.getEdContent(),
                        binding.phoneCodeInput.getVisibility()),
                buildInputObservable(binding.emailCodeInput.getEdContent(),
                        binding.emailCodeInput.getVisibility()),
                new DelegatingCallback(this, 5))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionConsumer(this, 19));
        return binding.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Stops both countdown timers when the view goes away. The view model is not removed from
        // its shared owner.
        countDownViewModel.onCleared();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any fragment using the same owner and the key "account_count" reaches this same
        // instance. The observers are bound to the view lifecycle and detach when the view is
        // destroyed.
        countDownViewModel = new ViewModelProvider(getSharedViewModelOwner())
                .get("account_count", AuthCountDownTimerViewModel.class);
        countDownViewModel.tickLiveData.observe(getViewLifecycleOwner(),
                new CountDownObserver(this, 0));
        countDownViewModel.finishLiveData.observe(getViewLifecycleOwner(),
                new CountDownObserver(this, 1));
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Replace the shared LiveData so this dialog's observers are not kept
        if (countDownViewModel != null) {
            // New MutableLiveData objects hold no value, so a later observer does not receive the
            // last tick or finish event.
            countDownViewModel.finishLiveData = new MutableLiveData<>();
            countDownViewModel.tickLiveData = new MutableLiveData<>();
        }
        super.onDismiss(dialog);
    }
}
