/*
 * RxJava consumer that enables the reset form's submit button only for acceptable input. Mode 0
 * applies a Boolean that has already been computed, and any other mode validates the email field
 * itself.
 */
package app.register.reset;

import android.view.View;

import io.garvotix.exchange.account.ui.regist.reset.ForgetPwdStep1Fragment;
import io.garvotix.exchange.databinding.FmForgetPasswordStep1LayoutBinding;
import io.reactivex.functions.Consumer;

import java.util.regex.Pattern;

public final class ForgetPwdStep1InputWatcher implements Consumer {
    public final ForgetPwdStep1Fragment fragment;
    public final int mode;

    public ForgetPwdStep1InputWatcher(ForgetPwdStep1Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int i = this.mode;
        ForgetPwdStep1Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                Boolean enabled = (Boolean) obj;
                fragment.binding.submitButton.setEnabled(enabled);
                return;
            default:
                // The emitted text is cast but not used; the check rereads and trims emailInput's
                // text.
                CharSequence charSequence = (CharSequence) obj;
                FmForgetPasswordStep1LayoutBinding fmForgetPasswordStep1LayoutBinding = fragment.binding;
                View view = fmForgetPasswordStep1LayoutBinding.submitButton;
                String email = fmForgetPasswordStep1LayoutBinding.emailInput.getText().trim();
                boolean isValidEmail = false;
                // Blank input skips the regex and leaves the button disabled.
                if (email.trim().length() != 0 && !"".equals(email)) {
                    isValidEmail = Pattern.compile("^([a-zA-Z0-9_.\\-+'])+@(([a-zA-Z0-9\\-])+\\.)+([a-zA-Z0-9]{2,4})+$").matcher(email).matches();
                }
                view.setEnabled(isValidEmail);
                return;
        }
    }
}
