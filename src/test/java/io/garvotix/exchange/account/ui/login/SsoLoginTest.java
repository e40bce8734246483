package io.garvotix.exchange.account.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.garvotix.exchange.account.AccountTest;
import io.garvotix.exchange.account.ui.login.linkaccount.LinkEmailAccountFragment;
import io.garvotix.exchange.account.ui.login.linkaccount.SsoLoginLinkAccountActivity;

/**
 * Sign in with Google: the login screen's Google button starts Google's sign-in; a Google identity
 * that no exchange account holds yet goes on to the screen that links or creates one, with the
 * Google account's email filled in.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoLoginTest extends AccountTest {

    @Test
    public void googleSignInStartsAndANewGoogleUserIsOfferedLinking() throws Exception {
        SsoLoginActivity login = open(SsoLoginActivity.class, null);
        tap(login.binding.getRoot(), "Continue with Google");
        waitFor("Google's sign-in", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent signIn = shadowOf(login).getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                signIn.getComponent().getClassName());

        // Google answers with an account that the exchange knows no account for.
        String email = "newcomer.google@example.com";
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, googleAnswer("g-3001", email));
        SsoLoginLinkAccountActivity link = next(login, SsoLoginLinkAccountActivity.class);
        waitFor("the link form", () -> link.linkEmailFragment.isResumed());
        LinkEmailAccountFragment form = link.linkEmailFragment;
        assertEquals(email, form.binding.asdEditedEmail.getText());
        assertReadsDown(form.binding.asdEditedEmail, form.binding.asdEdited, form.binding.btnLinkAccount);
        assertFalse("the Google email is kept", form.binding.asdEditedEmail.getEdContent().isEnabled());
        assertEquals("Password", String.valueOf(form.binding.asdEdited.getEdContent().getHint()));
        assertTrue("the password is masked",
                form.binding.asdEdited.getEdContent().getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
