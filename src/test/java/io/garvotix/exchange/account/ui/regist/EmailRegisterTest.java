package io.garvotix.exchange.account.ui.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.ui.regist.fragment.EmailRegisterFragment;
import io.garvotix.exchange.account.ui.regist.fragment.EmailRegisterVerifyFragment;
import io.garvotix.exchange.account.AccountTest;
import io.garvotix.exchange.account.ui.login.SsoLoginActivity;

/**
 * Register with email: the sign-up form (email, password, terms), its captcha step, the emailed
 * code in the code sheet, and the new user logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailRegisterTest extends AccountTest {

    private static final String EMAIL = "newcomer@example.com";

    @Test
    public void emailedCodeCompletesTheRegistrationAndLogsIn() {
        SsoLoginActivity login = open(SsoLoginActivity.class, null);
        tap(login.binding.getRoot(), "No account yet? Sign up");
        SsoRegisterActivity activity = next(login, SsoRegisterActivity.class);
        waitFor("the email form", () -> fragment(activity, EmailRegisterFragment.class) != null
                && fragment(activity, EmailRegisterFragment.class).isResumed());
        EmailRegisterFragment form = fragment(activity, EmailRegisterFragment.class);
        form.binding.asdEmail.setText(EMAIL);
        form.binding.asdPassword.getEdContent().setText("N3wcomer!pass");
        tap(form.binding.getRoot(), "I agree");
        assertReadsDown(form.binding.asdEmail, form.binding.asdPassword, form.binding.cbReg, form.binding.btnSignup);
        waitFor("the sign-up button to enable", form.binding.btnSignup::isEnabled);
        tap(form.binding.getRoot(), "Sign up");
        waitFor("the captcha", () -> form.configBean != null);
        form.configBean.getListener().onDialogResult(CAPTCHA_PASSED);

        waitFor("the code sheet", () -> fragment(activity, EmailRegisterVerifyFragment.class) != null
                && fragment(activity, EmailRegisterVerifyFragment.class).isResumed());
        // The sheet opens as the code request goes out.
        waitFor("the stand-in to send a code to the new email", () -> server.server().lastCode(EMAIL) != null);
        String code = server.server().lastCode(EMAIL);
        EmailRegisterVerifyFragment sheet = fragment(activity, EmailRegisterVerifyFragment.class);
        sheet.binding.codeInput.getEdContent().setText(code);
        sheet.binding.confirmButton.performClick();

        waitFor("the registration to finish", activity::isFinishing);
        assertEquals("Registration complete", lastToast());
        assertTrue(UserSession.instance.isLoggedIn());
        assertEquals(EMAIL, UserSession.instance.getUser().getEmail());
    }
}
