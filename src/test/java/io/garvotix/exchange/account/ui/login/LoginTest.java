/*
 * Logs in through the email form of a new SsoLoginActivity. submit fills and sends the form with
 * submitEmailLogin, then checks the form's field order, its password hint and the masking before
 * returning the activity. With the right password the activity finishes with RESULT_OK and the
 * session holds the demo email. With a wrong one, a toast reports the refusal and the session
 * stays logged out.
 */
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

    private SsoLoginActivity submit(String email, String password) {
        SsoLoginActivity activity = Robolectric.buildActivity(SsoLoginActivity.class).setup().get();
        EmailLoginFragment form = submitEmailLogin(activity, email, password);
        assertReadsDown(form.binding.asdEditedEmail, form.binding.asdEdited, form.binding.btnLogin);
        assertEquals("Password", String.valueOf(form.binding.asdEdited.getEdContent().getHint()));
        // Masking holds when the field's transformation method is a PasswordTransformationMethod.
        assertTrue("the password is masked",
                form.binding.asdEdited.getEdContent().getTransformationMethod() instanceof PasswordTransformationMethod);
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
        // The wait accepts any toast; the next line then checks its text, so a different message
        // fails with the text shown.
        waitFor("the refusal", () -> lastToast() != null);
        assertEquals("Incorrect account or password", lastToast());
        // The screen stays open after the refusal.
        assertFalse(activity.isFinishing());
        assertFalse(UserSession.instance.isLoggedIn());
    }
}
