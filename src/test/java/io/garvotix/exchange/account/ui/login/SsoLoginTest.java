package io.garvotix.exchange.account.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.garvotix.exchange.account.AccountTest;
import io.garvotix.exchange.account.ui.login.linkaccount.SsoLoginLinkAccountActivity;

/**
 * Sign in with Google: the login screen's Google button starts Google's sign-in; a Google identity
 * that no exchange account holds yet goes on to the screen that links or creates one.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoLoginTest extends AccountTest {

    @Test
    public void googleSignInStartsAndANewGoogleUserIsOfferedLinking() {
        SsoLoginActivity login = open(SsoLoginActivity.class, null);
        tap(login.binding.getRoot(), "Continue with Google");
        waitFor("Google's sign-in", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // Google answered with an ID token that the exchange knows no account for.
        login.onSsoLogin("google-id-token", BaseSsoLoginActivity.DEFAULT_STATE, null);
        started(login, SsoLoginLinkAccountActivity.class);
    }
}
