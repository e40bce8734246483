package verification;

import android.view.View;

import io.garvotix.exchange.base.ui.verify.AuthSendType;
import io.garvotix.exchange.databinding.FragmentAuthVerifiyBinding;

/**
 * Hands the codes of a verification dialog to its callback when the user confirms.
 */
final class VerifyCodeDispatch {

    private VerifyCodeDispatch() {
    }

    /**
     * A high verification sends every code at once. Otherwise one input is on screen: an email or
     * phone code goes with its channel, an authenticator code as the first of the three codes.
     */
    static void confirm(FragmentAuthVerifiyBinding binding, boolean highVerify, CodeSendCallback callback) {
        if (callback == null) {
            return;
        }
        String googleCode = ActionClickListener.visibleText(binding.googleCodeInput);
        String emailCode = ActionClickListener.visibleText(binding.emailCodeInput);
        String phoneCode = ActionClickListener.visibleText(binding.phoneCodeInput);
        if (!highVerify) {
            if (binding.emailCodeInput.getVisibility() == View.VISIBLE) {
                callback.onVerifyCode(AuthSendType.EMAIL, emailCode);
                return;
            }
            if (binding.phoneCodeInput.getVisibility() == View.VISIBLE) {
                callback.onVerifyCode(AuthSendType.PHONE, phoneCode);
                return;
            }
        }
        callback.onVerifyCodes(googleCode, emailCode, phoneCode);
    }
}
