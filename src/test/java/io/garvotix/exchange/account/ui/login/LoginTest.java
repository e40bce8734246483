package io.garvotix.exchange.account.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.ui.login.fragment.EmailLoginFragment;
import stubs.server.StandInServer;
import io.garvotix.exchange.account.AccountTest;

/**
 * Log in with email and password: the login screen's email form, its captcha step (the captcha
 * widget's answer is handed to the form's listener) and the login request.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTest {

    /** The answer the captcha widget gives the listener once the puzzle is solved. */
    private static final String CAPTCHA_PASSED =
            "{\"geetest_challenge\":\"c\",\"geetest_validate\":\"v\",\"geetest_seccode\":\"s\"}";

    private SsoLoginActivity submit(String email, String password) {
        SsoLoginActivity activity = Robolectric.buildActivity(SsoLoginActivity.class).setup().get();
        waitFor("the email form", () -> activity.getEmailLoginFragment() != null && activity.getEmailLoginFragment().isResumed());
        EmailLoginFragment form = activity.getEmailLoginFragment();
        assertEquals("Password", String.valueOf(form.binding.asdEdited.getEdContent().getHint()));
        assertTrue("the password is masked",
                form.binding.asdEdited.getEdContent().getTransformationMethod() instanceof PasswordTransformationMethod);
        form.binding.asdEditedEmail.getEdContent().setText(email);
        form.binding.asdEdited.getEdContent().setText(password);
        waitFor("the login button to enable", form.binding.btnLogin::isEnabled);
        tap(form.binding.getRoot(), "Log in");
        waitFor("the captcha", () -> form.configBean != null);
        form.configBean.getListener().onDialogResult(CAPTCHA_PASSED);
        return activity;
    }

    @Test
    public void rightPasswordLogsInAndClosesTheScreen() {
        SsoLoginActivity activity = submit(StandInServer.DEMO_EMAIL, StandInServer.DEMO_PASSWORD);
        waitFor("the login to finish", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserSession.instance.isLoggedIn());
        assertEquals(StandInServer.DEMO_EMAIL, UserSession.instance.getUser().getEmail());
    }

    @Test
    public void wrongPasswordIsToldAndStaysLoggedOut() {
        SsoLoginActivity activity = submit(StandInServer.DEMO_EMAIL, "wrong-password");
        waitFor("the refusal", () -> lastToast() != null);
        assertEquals("Incorrect account or password", lastToast());
        assertFalse(activity.isFinishing());
        assertFalse(UserSession.instance.isLoggedIn());
    }
}
