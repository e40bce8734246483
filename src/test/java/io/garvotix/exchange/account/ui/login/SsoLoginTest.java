package io.garvotix.exchange.account.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.method.PasswordTransformationMethod;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.AccountTest;
import io.garvotix.exchange.account.ui.login.linkaccount.LinkEmailAccountFragment;
import io.garvotix.exchange.account.ui.login.linkaccount.SsoLoginLinkAccountActivity;
import io.garvotix.exchange.account.ui.regist.SsoRegisterLinkAccountActivity;
import io.garvotix.exchange.account.ui.regist.fragment.SsoCreateAccountFragment;
import io.garvotix.exchange.main.MainActivity;
import stubs.server.StandInServer;

/**
 * Sign in with Google: the login screen's Google button starts Google's sign-in; a Google identity
 * that no exchange account holds yet goes on to the screen that links or creates one, with the
 * Google account's email filled in; linking keeps the identity with the account, so its next
 * Google sign-in goes straight in, and a new account made for it holds its email and opens the
 * running main screen in place of the login screen.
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

        // The newcomer makes an account instead: it is the Google account's email.
        tap(link.binding.getRoot(), "No account yet? Create one");
        SsoRegisterLinkAccountActivity create = next(link, SsoRegisterLinkAccountActivity.class);
        waitFor("the new account form", () -> fragment(create, SsoCreateAccountFragment.class) != null
                && fragment(create, SsoCreateAccountFragment.class).isResumed());
        SsoCreateAccountFragment newAccount = fragment(create, SsoCreateAccountFragment.class);
        // A friend's invite code typed into the referral field shows below its label.
        newAccount.binding.etRecommend.requestFocus();
        newAccount.binding.etRecommend.setText("FRIEND7");
        shadowOf(getMainLooper()).idle();
        assertCodeBelowItsLabel(newAccount.binding.layoutRecommend, newAccount.binding.etRecommend, "FRIEND7");
        tap(newAccount.binding.getRoot(), "I agree");
        waitFor("Continue to enable", newAccount.binding.btnContinue::isEnabled);
        tap(newAccount.binding.getRoot(), "Continue");
        waitFor("the captcha", () -> newAccount.configBean != null);
        newAccount.configBean.getListener().onDialogResult(CAPTCHA_PASSED);
        waitFor("the new account", () -> UserSession.instance.isLoggedIn());
        assertEquals(email, UserSession.instance.getUser().getEmail());

        // The form closes into the main screen, which comes forward over the login screen and
        // closes it, so Back from it leaves the app.
        Intent home = started(create, MainActivity.class);
        assertTrue("the form closes", create.isFinishing());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, create.getPackageManager().resolveActivity(home, 0).activityInfo.launchMode);
    }

    @Test
    public void aGoogleAccountLinkedToTheTraderSignsInStraightToIt() throws Exception {
        SsoLoginActivity login = open(SsoLoginActivity.class, null);
        tap(login.binding.getRoot(), "Continue with Google");
        Intent signIn = started(login, SignInHubActivity.class);
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, googleAnswer("g-3002", StandInServer.DEMO_EMAIL));
        waitFor("the link screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toLink = shadowOf(login).peekNextStartedActivity();
        SsoLoginLinkAccountActivity link = next(login, SsoLoginLinkAccountActivity.class);
        waitFor("the link form", () -> link.linkEmailFragment.isResumed());
        LinkEmailAccountFragment form = link.linkEmailFragment;
        form.binding.asdEdited.getEdContent().setText(StandInServer.DEMO_PASSWORD);
        tap(form.binding.getRoot(), "Link account");
        waitFor("the captcha", () -> form.configBean != null);
        form.configBean.getListener().onDialogResult(CAPTCHA_PASSED);
        waitFor("the link screen to close", link::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(link).getResultCode());

        // The link screen's result comes back to the login screen, which closes with it.
        shadowOf(login).receiveResult(toLink, shadowOf(link).getResultCode(), shadowOf(link).getResultIntent());
        assertTrue("the login screen closes", login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(StandInServer.DEMO_EMAIL, UserSession.instance.getUser().getEmail());

        // Signing in with the same Google account again goes straight to the trader, with no link screen.
        SsoLoginActivity again = open(SsoLoginActivity.class, null);
        tap(again.binding.getRoot(), "Continue with Google");
        shadowOf(again).receiveResult(started(again, SignInHubActivity.class), Activity.RESULT_OK,
                googleAnswer("g-3002", StandInServer.DEMO_EMAIL));
        waitFor("the sign-in", again::isFinishing);
        assertNull("no link screen", shadowOf(again).peekNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }
}
