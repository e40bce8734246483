package io.garvotix.exchange.account.ui.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.account.ui.login.linkaccount.SsoLoginLinkAccountActivity;
import io.garvotix.exchange.account.ui.regist.reset.ForgetPwdStep1Fragment;
import io.garvotix.exchange.account.ui.regist.reset.ForgetPwdStep2VerifyDialogFragment;
import io.garvotix.exchange.account.ui.regist.reset.ResetPasswordFragment;
import stubs.server.StandInServer;
import io.garvotix.exchange.account.AccountTest;

/**
 * Forgot password (by email): the account form and its captcha, the emailed code in the code
 * sheet, the new-password form; a fresh login screen replaces the one the user came from (the login
 * form, or the Google sign-in's link form and the login under it), and the new password logs in there.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest extends AccountTest {

    /**
     * Typed into both password fields and then used to log in, so the last login only works if the
     * reset stored it.
     */
    private static final String NEW_PASSWORD = "Fr3sh!Passw0rd";

    @Test
    public void emailedCodeLetsANewPasswordBeSet() {
        SsoLoginActivity login = open(SsoLoginActivity.class, null);
        // The email fragment exists only after the activity is up, so its binding is read once it
        // is non-null and resumed.
        waitFor("the email form", () -> login.getEmailLoginFragment() != null && login.getEmailLoginFragment().isResumed());
        tap(login.getEmailLoginFragment().binding.getRoot(), "Forgot password?");
        resetAndLogIn(next(login, FindPasswordActivity.class));
        // A fresh login screen took the place of the one the user came from.
        assertTrue("the old login screen closes", login.isFinishing());
    }

    @Test
    public void aResetFromTheGoogleLinkScreenLeavesNoFormOverTheFreshLogin() throws Exception {
        SsoLoginActivity login = open(SsoLoginActivity.class, null);
        tap(login.binding.getRoot(), "Continue with Google");
        // Plays the Google sign-in screen's answer: started() finds the SignInHubActivity intent
        // the tap launched, and the result carries id g-3005 with that address, which leads on to
        // the link screen.
        shadowOf(login).receiveResult(started(login, SignInHubActivity.class), Activity.RESULT_OK,
                googleAnswer("g-3005", "reset.google@example.com"));
        SsoLoginLinkAccountActivity link = next(login, SsoLoginLinkAccountActivity.class);
        waitFor("the link form", () -> link.linkEmailFragment.isResumed());
        tap(link.linkEmailFragment.binding.getRoot(), "Forgot password?");
        resetAndLogIn(next(link, FindPasswordActivity.class));
        // Both screens under the reset must close, so that neither the link form nor the first
        // login remains beneath the fresh login.
        assertTrue("the link form closes", link.isFinishing());
        assertTrue("the old login screen closes", login.isFinishing());
    }

    /** The reset's steps on its screen, then the new password logs in on the fresh login screen. */
    private void resetAndLogIn(FindPasswordActivity activity) {
        waitFor("the account form", () -> fragment(activity, ForgetPwdStep1Fragment.class) != null
                && fragment(activity, ForgetPwdStep1Fragment.class).isResumed());
        ForgetPwdStep1Fragment step1 = fragment(activity, ForgetPwdStep1Fragment.class);
        assertEquals("Email address", String.valueOf(step1.binding.emailInput.binding.layoutInputEdit.getHint()));
        step1.binding.emailInput.getEdContent().setText(StandInServer.DEMO_EMAIL);
        // The submit button enables only once the email is in, so a click before this wait could
        // be ignored.
        waitFor("the submit button to enable", step1.binding.submitButton::isEnabled);
        step1.binding.submitButton.performClick();
        // configBean is set when submit asks for a captcha; calling its listener with
        // CAPTCHA_PASSED acts as a solved captcha and sends the code request.
        waitFor("the captcha", () -> step1.configBean != null);
        step1.configBean.getListener().onDialogResult(CAPTCHA_PASSED);

        waitFor("the code sheet", () -> fragment(activity, ForgetPwdStep2VerifyDialogFragment.class) != null
                && fragment(activity, ForgetPwdStep2VerifyDialogFragment.class).isResumed());
        // The sheet opens as the code request goes out.
        waitFor("the stand-in to email a code", () -> server.server().lastCode(StandInServer.DEMO_EMAIL) != null);
        // Read only after the wait, so the last code stored for the demo email is the one this
        // request produced.
        String code = server.server().lastCode(StandInServer.DEMO_EMAIL);
        waitFor("the notice of the code", () -> "A verification code has been sent".equals(lastToast()));
        ForgetPwdStep2VerifyDialogFragment sheet = fragment(activity, ForgetPwdStep2VerifyDialogFragment.class);
        assertEquals("Verification code", String.valueOf(sheet.binding.codeInput.binding.layoutInputEdit.getHint()));
        sheet.binding.codeInput.getEdContent().setText(code);
        waitFor("the confirm button to enable", sheet.binding.confirmButton::isEnabled);
        sheet.binding.confirmButton.performClick();

        waitFor("the new-password form", () -> fragment(activity, ResetPasswordFragment.class) != null
                && fragment(activity, ResetPasswordFragment.class).isResumed());
        ResetPasswordFragment form = fragment(activity, ResetPasswordFragment.class);
        // These hints are read from the edit text itself, while the earlier forms read them from
        // layoutInputEdit.
        assertEquals("New password", String.valueOf(form.binding.passwordInput.getEdContent().getHint()));
        assertEquals("Confirm new password", String.valueOf(form.binding.passwordAgainInput.getEdContent().getHint()));
        form.binding.passwordInput.getEdContent().setText(NEW_PASSWORD);
        form.binding.passwordAgainInput.getEdContent().setText(NEW_PASSWORD);
        waitFor("the confirm button to enable", form.binding.confirmButton::isEnabled);
        form.binding.confirmButton.performClick();
        // Setting the new password is captcha-guarded as well, and the same direct listener call
        // submits it.
        waitFor("the captcha", () -> form.configBean != null);
        form.configBean.getListener().onDialogResult(CAPTCHA_PASSED);

        // The reset activity finishing marks success; the "Done" toast and the started login
        // screen are checked after it.
        waitFor("the reset to finish", activity::isFinishing);
        assertEquals("Done", lastToast());
        SsoLoginActivity again = next(activity, SsoLoginActivity.class);
        // The login screen finishing and the session holding the demo email show that the new
        // password was accepted.
        submitEmailLogin(again, StandInServer.DEMO_EMAIL, NEW_PASSWORD);
        waitFor("the new password to log in", again::isFinishing);
        assertEquals(StandInServer.DEMO_EMAIL, UserSession.instance.getUser().getEmail());
    }
}
