/*
 * Logs in the demo user, opens the security centre and enters an anti-phishing code on
 * FishCodeActivity. Confirming it opens AuthVerifyDialogFragment, where the test asks for an email
 * code and types back the code the server recorded for that email. The test then waits for the
 * success dialog and checks the session user's flag and the security centre's row. Each wait
 * exists because these steps finish after the tap or text change that starts them.
 */
package io.garvotix.exchange.account.ui.mine.fish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import stubs.server.StandInServer;
import io.garvotix.exchange.account.AccountTest;

/**
 * Setting an anti-phishing code: the code typed, confirmed with the emailed verification code;
 * the success notice shows and the security centre then offers to change the code.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiPhishingTest extends AccountTest {

    @Test
    public void codeConfirmedByEmailIsSet() {
        logIn();
        SafeCenterActivity centre = securityCentre();
        // Taps by text in the activity's content view, since no binding of SafeCenterActivity is
        // used here.
        tap(centre.findViewById(android.R.id.content), "Anti-phishing code");
        FishCodeActivity page = next(centre, FishCodeActivity.class);
        page.binding.etAntiPhishingCode.getEdContent().setText("Blue42");
        // Confirm stays disabled until a code is typed, and it is enabled after the text changes,
        // so the test waits for it.
        waitFor("the confirm button to enable", page.binding.confirmButton::isEnabled);
        tap(page.binding.getRoot(), "Confirm");

        waitFor("the code dialog", () -> fragment(page, AuthVerifyDialogFragment.class) != null
                && fragment(page, AuthVerifyDialogFragment.class).isResumed());
        AuthVerifyDialogFragment dialog = fragment(page, AuthVerifyDialogFragment.class);
        assertTrue("an email-registered user confirms by email", dialog.binding.emailCodeInput.isShown());
        // The action text next to the email field asks the server to send a code, which the server
        // keeps under that email.
        dialog.binding.emailCodeInput.getActionText().performClick();
        waitFor("the emailed code", () -> server.server().lastCode(StandInServer.DEMO_EMAIL) != null);
        dialog.binding.emailCodeInput.getEdContent().setText(server.server().lastCode(StandInServer.DEMO_EMAIL));
        tap(dialog.binding.getRoot(), "Confirm");

        // The success notice is found by its fragment tag "SuccessDialogFragment".
        waitFor("the success notice", () -> page.getSupportFragmentManager().findFragmentByTag("SuccessDialogFragment") != null);
        assertTrue(UserSession.instance.getUser().isAntiPhishingCodeSet());
        // securityCentre() opens a new security centre, so its row is built from the updated user
        // and now offers "Change".
        assertEquals("Change", text(securityCentre().antiPhishingStatusText));
    }
}
