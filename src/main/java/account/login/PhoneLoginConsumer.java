/*
 * Handles reactive events for the phone login screen, with behaviour picked by the mode given at
 * construction. Mode 0 enables or disables the login button from a Boolean item. Any other mode
 * validates the phone input on a click, in a fixed order: country code, then a non-blank number,
 * then the number's format through PhoneValidator. At the first failure it puts the error on the
 * phone view, and it starts verification only when every check passes.
 */
package account.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.login.fragment.PhoneLoginFragment;
import io.reactivex.functions.Consumer;

import app.analytics.AnalyticsTracker;
import app.datetime.PhoneValidator;

public final class PhoneLoginConsumer implements Consumer {

    public final int mode;
    public final PhoneLoginFragment fragment;

    public PhoneLoginConsumer(PhoneLoginFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0:
            {
                // A null item fails when it is unboxed for setEnabled.
                Boolean ok = (Boolean) o;
                fragment.binding.btnLogin.setEnabled(ok);
                return;
            }
            default:
            {
                boolean valid = false;
                // An empty country code and the dash placeholder text are both treated as no
                // region chosen, and that path returns without logging the click.
                if (TextUtils.isEmpty(fragment.binding.asdPhone.getTvCountryCode().getText().toString()) || TextUtils.equals(fragment.binding.asdPhone.getTvCountryCode().getText().toString(), "——")) {
                    fragment.binding.asdPhone.showError(fragment.getResources().getString(R.string.app_input_country_region));
                } else {
                    String phone = fragment.binding.asdPhone.getEdContent().getText().toString();
                    // A number made only of whitespace counts as empty, so focus moves to the
                    // field and the help text is refreshed instead of an error being shown.
                    if (phone.trim().length() == 0) {
                        fragment.binding.asdPhone.getEdContent().requestFocus();
                        fragment.binding.asdPhone.refreshHelpText();
                        fragment.binding.asdPhone.refreshHelpText();
                    } else if (!PhoneValidator.isValidPhone(phone)) {
                        String errorText = fragment.getString(R.string.app_login_enter_valid_phone);
                        fragment.binding.asdPhone.getEdContent().requestFocus();
                        fragment.binding.asdPhone.showError(errorText);
                    } else {
                        fragment.binding.asdPhone.refreshHelpText();
                        valid = true;
                    }
                    // valid turns true only in the last branch above, so verification never starts
                    // after a failed check.
                    if (valid) {
                        fragment.startVerification();
                    }
                    // Unlike the email flow, the click is logged only once a country code is
                    // present, whether or not the number was valid.
                    AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                    Bundle bundle = io.flutter.embedding.android.ScreenHelpers.bundleWith("category", "phone");
                    AnalyticsTracker.logEventWithBundle(bundle, "\u767b\u5f55\u6309\u94ae\u70b9\u51fb");
                }
            }
        }
    }
}
