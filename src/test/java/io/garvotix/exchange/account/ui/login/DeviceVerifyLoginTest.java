/*
 * Links an authenticator to the demo user and clears the session, so the next password login is
 * held at the new-device dialog. linkAuthenticator generates a secret through TwoFactorApi, has
 * the server email a code, and verifies with both the authenticator code and the emailed code. It
 * returns the secret so that login codes can be computed from it later. passwordAccepted submits
 * the email form on a new SsoLoginActivity and waits for the AuthVerifyDialogFragment to resume.
 * One test then finishes the login with the authenticator code, the other with a fresh emailed
 * code. Both check that the activity finishes with RESULT_OK and that the session is logged in.
 */
package io.garvotix.exchange.account.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.api.TwoFactorApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import io.garvotix.exchange.account.ui.mine.safecenter.GoogleAuthenticatorTest;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import stubs.server.StandInServer;
import io.garvotix.exchange.account.AccountTest;

/**
 * Logging in with an authenticator linked: the password is accepted but the login is held back,
 * the new-device dialog asks for the authenticator's code, and that code finishes the login.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceVerifyLoginTest extends AccountTest {

    /** Links an authenticator to the seeded user (as the security centre does) and signs out again. */
    private String linkAuthenticator() throws Exception {
        logIn();
        TwoFactorApi api = RetrofitFactory.create(TwoFactorApi.class);
        Map<String, String> generated = api.generateTwoFactorSecret(JsonRequestBody.jsonBodyFromMap(new HashMap<>()))
                .blockingFirst().data;
        String key = generated.get("secret");
        // This request must come before lastCode is read below, because emailCode takes whatever
        // code the server last issued for the demo email.
        api.sendTwoFactorGenCode(JsonRequestBody.jsonBodyFromMap(new HashMap<>())).blockingFirst();
        HashMap<String, String> codes = new HashMap<>();
        codes.put("twoFactorCode", GoogleAuthenticatorTest.authenticatorCode(key));
        codes.put("emailCode", server.server().lastCode(StandInServer.DEMO_EMAIL));
        // Asserting the flag here makes a failed link fail at this point, not later as a missing
        // dialog.
        assertTrue(api.verifyTwoFactorGen(JsonRequestBody.jsonBodyFromMap(codes)).blockingFirst().data.isTwoFactorRequired());
        // Clearing user, authorization and cookie leaves the session logged out for
        // passwordAccepted. The secret is returned because each login needs a fresh code computed
        // from it.
        UserSession.instance.user = null;
        UserSession.instance.authorization = null;
        UserSession.instance.cookie = null;
        return key;
    }

    /** Logs in by email and password, which the stand-in holds back for the new-device dialog. */
    private static SsoLoginActivity passwordAccepted() {
        SsoLoginActivity activity = Robolectric.buildActivity(SsoLoginActivity.class).setup().get();
        submitEmailLogin(activity, StandInServer.DEMO_EMAIL, StandInServer.DEMO_PASSWORD);

        // Requiring the fragment to be resumed, not merely present, means its binding is ready
        // when callers read it.
        waitFor("the device dialog", () -> fragment(activity, AuthVerifyDialogFragment.class) != null
                && fragment(activity, AuthVerifyDialogFragment.class).isResumed());
        return activity;
    }

    @Test
    public void authenticatorCodeFinishesTheLogin() throws Exception {
        String key = linkAuthenticator();
        SsoLoginActivity activity = passwordAccepted();
        AuthVerifyDialogFragment dialog = fragment(activity, AuthVerifyDialogFragment.class);
        // The activity is not finishing, so the accepted password alone has not completed the
        // login.
        assertFalse("not logged in before the code", activity.isFinishing());
        assertEquals(View.VISIBLE, dialog.binding.deviceAddTips.getVisibility());
        assertReadsDown(dialog.binding.titleText, dialog.binding.deviceAddTips, dialog.binding.googleCodeInput, dialog.binding.okButton);
        assertEquals(View.VISIBLE, dialog.binding.googleCodeInput.getVisibility());
        // In authenticator mode the email code input is GONE until the user switches to email.
        assertEquals(View.GONE, dialog.binding.emailCodeInput.getVisibility());

        dialog.binding.googleCodeInput.getEdContent().setText(GoogleAuthenticatorTest.authenticatorCode(key));
        // Confirm is tapped only once okButton has enabled after the code was entered.
        waitFor("the confirm button to enable", dialog.binding.okButton::isEnabled);
        tap(dialog.binding.getRoot(), "Confirm");

        waitFor("the login to finish", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserSession.instance.isLoggedIn());
        // After the login, the session's user still carries the two-factor flag that linking set.
        assertTrue(UserSession.instance.getUser().isTwoFactorRequired());
    }

    @Test
    public void emailCodeInsteadFinishesTheLogin() throws Exception {
        linkAuthenticator();
        // The code emailed during linking is kept, so the later wait can tell that a new login
        // code has arrived: lastCode must differ from it.
        String earlierCode = server.server().lastCode(StandInServer.DEMO_EMAIL);
        SsoLoginActivity activity = passwordAccepted();
        AuthVerifyDialogFragment dialog = fragment(activity, AuthVerifyDialogFragment.class);

        tap(dialog.binding.getRoot(), "Use email verification instead");
        assertEquals(View.VISIBLE, dialog.binding.emailCodeInput.getVisibility());
        tap(dialog.binding.emailCodeInput, "Send code");
        waitFor("the stand-in to email a login code",
                () -> !earlierCode.equals(server.server().lastCode(StandInServer.DEMO_EMAIL)));
        // The newest code is read only after that wait, so it is the login code and not the
        // linking one.
        dialog.binding.emailCodeInput.getEdContent().setText(server.server().lastCode(StandInServer.DEMO_EMAIL));
        waitFor("the confirm button to enable", dialog.binding.okButton::isEnabled);
        tap(dialog.binding.getRoot(), "Confirm");

        waitFor("the login to finish", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(UserSession.instance.isLoggedIn());
        assertEquals(StandInServer.DEMO_EMAIL, UserSession.instance.getUser().getEmail());
    }
}
