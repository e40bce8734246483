package verification;

import androidx.lifecycle.Observer;

import io.garvotix.exchange.base.ui.verify.AuthVerifyInstructionFragment;

/**
 * Shows the resend countdown of AuthVerifyInstructionFragment: kind 0 the email input
 * (tickLiveData), 1 the phone input (finishLiveData). A positive value is the seconds left; zero
 * or a negative value (a failed send) brings the send button back.
 */
public final class GuideHolder implements Observer<Object> {

    public final AuthVerifyInstructionFragment fragment;
    public final int kind;

    public GuideHolder(AuthVerifyInstructionFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (fragment.binding == null || !(value instanceof Number)) {
            return;
        }
        long seconds = ((Number) value).longValue();
        if (kind == 0) {
            CountDownText.show(fragment.binding.emailCodeInput, seconds);
        } else {
            CountDownText.show(fragment.binding.phoneCodeInput, seconds);
        }
    }
}
