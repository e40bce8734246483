package io.garvotix.exchange.account.ui.mine.fish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Setting an anti-phishing code: the code typed, confirmed with the emailed verification code;
 * the success notice shows and the security centre then offers to change the code.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiPhishingTest extends AppTest {

    @Test
    public void codeConfirmedByEmailIsSet() {
        logIn();
        FishCodeActivity page = open(FishCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FishCodeActivity.class));
        page.binding.etAntiPhishingCode.getEdContent().setText("Blue42");
        waitFor("the confirm button to enable", page.binding.confirmButton::isEnabled);
        page.binding.confirmButton.performClick();

        waitFor("the code dialog", () -> fragment(page, AuthVerifyDialogFragment.class) != null
                && fragment(page, AuthVerifyDialogFragment.class).isResumed());
        AuthVerifyDialogFragment dialog = fragment(page, AuthVerifyDialogFragment.class);
        assertTrue("an email-registered user confirms by email", dialog.binding.emailCodeInput.isShown());
        dialog.binding.emailCodeInput.getActionText().performClick();
        waitFor("the emailed code", () -> server.server().lastCode(StandInServer.DEMO_EMAIL) != null);
        dialog.binding.emailCodeInput.getEdContent().setText(server.server().lastCode(StandInServer.DEMO_EMAIL));
        dialog.binding.okButton.performClick();

        waitFor("the success notice", () -> page.getSupportFragmentManager().findFragmentByTag("SuccessDialogFragment") != null);
        assertTrue(UserSession.instance.getUser().isAntiPhishingCodeSet());
        SafeCenterActivity centre = open(SafeCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SafeCenterActivity.class));
        assertEquals("Change", text(centre.antiPhishingStatusText));
    }
}
