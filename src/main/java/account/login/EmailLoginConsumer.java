/*
 * Handles reactive events for the email login screen, with behaviour picked by the mode given at
 * construction. Mode 0 treats each item as a Boolean that enables or disables the login button.
 * Any other mode treats the item as a click: it checks the account and password fields, then shows
 * a toast or starts verification, and logs an analytics event.
 */
package account.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.login.fragment.EmailLoginFragment;
import io.reactivex.functions.Consumer;

import app.analytics.AnalyticsTracker;
import toast.ToastUtils;

public final class EmailLoginConsumer implements Consumer {

    public final int mode;
    public final EmailLoginFragment fragment;

    public EmailLoginConsumer(EmailLoginFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        switch (mode) {
            case 0:
            {
                // The item must be a Boolean, and a null item fails when it is unboxed for
                // setEnabled.
                Boolean ok = (Boolean) o;
                fragment.binding.btnLogin.setEnabled(ok);
                return;
            }
            default:
            {
                // The account is trimmed but the password is not, so a password made only of
                // spaces still counts as filled.
                String account = fragment.binding.asdEditedEmail.getText().trim();
                String password = fragment.binding.asdEdited.getText();
                boolean ok = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(password);
                if (!ok) {
                    ToastUtils.showShort(fragment.getResources().getString(R.string.app_login_input_account));
                }
                if (ok) {
                    fragment.startVerification();
                }
                // The click is logged whether or not the input passed the check.
                AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                Bundle bundle = io.flutter.embedding.android.ScreenHelpers.bundleWith("category", "email");
                AnalyticsTracker.logEventWithBundle(bundle, "\u767b\u5f55\u6309\u94ae\u70b9\u51fb");
            }
        }
    }
}
