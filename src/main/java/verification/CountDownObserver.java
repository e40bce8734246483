package verification;

import androidx.lifecycle.Observer;

import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;

/**
 * Shows the resend countdown of AuthVerifyDialogFragment: kind 0 the email input (tickLiveData),
 * 1 the phone input (finishLiveData). A positive value is the seconds left; zero or a negative
 * value (a failed send) brings the send button back.
 */
public final class CountDownObserver implements Observer<Object> {

    public final AuthVerifyDialogFragment fragment;
    public final int kind;

    public CountDownObserver(AuthVerifyDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (fragment.binding == null || !(value instanceof Number)) {
            return;
        }
        long seconds = ((Number) value).longValue();
        if (seconds > 0) {
            CountDownText.showSeconds(kind == 0 ? fragment.binding.emailCodeInput : fragment.binding.phoneCodeInput, seconds);
        } else if (kind == 0) {
            fragment.resetSmsSendButton();
        } else {
            fragment.resetPhoneSendButton();
        }
    }
}
