package io.garvotix.exchange.account.ui.mine.safecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Unlinking the phone in the security centre (the email stays): the row asks for both the emailed
 * and the texted code; once confirmed the user is told, logged out, and the account has no phone.
 */
@RunWith(RobolectricTestRunner.class)
public class UnbindPhoneTest extends AppTest {

    @Test
    public void phoneUnlinkedWithEmailAndSmsCodes() {
        logIn();
        SafeCenterActivity centre = open(SafeCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SafeCenterActivity.class));
        centre.phoneBindLayout.performClick();
        waitFor("the code dialog", () -> fragment(centre, AuthVerifyDialogFragment.class) != null
                && fragment(centre, AuthVerifyDialogFragment.class).isResumed());
        AuthVerifyDialogFragment dialog = fragment(centre, AuthVerifyDialogFragment.class);
        assertTrue(dialog.binding.emailCodeInput.isShown());
        assertTrue(dialog.binding.phoneCodeInput.isShown());

        dialog.binding.emailCodeInput.getActionText().performClick();
        waitFor("the emailed code", () -> server.server().lastCode(StandInServer.DEMO_EMAIL) != null);
        dialog.binding.phoneCodeInput.getActionText().performClick();
        String phone = StandInServer.DEMO_DIAL_CODE + StandInServer.DEMO_PHONE;
        waitFor("the texted code", () -> server.server().lastCode(phone) != null);
        dialog.binding.emailCodeInput.getEdContent().setText(server.server().lastCode(StandInServer.DEMO_EMAIL));
        dialog.binding.phoneCodeInput.getEdContent().setText(server.server().lastCode(phone));
        dialog.binding.okButton.performClick();

        // A user who logged in with the phone verified is logged out once it is unlinked.
        waitFor("the security centre to close", centre::isFinishing);
        assertEquals("Phone number unlinked", lastToast());
        assertFalse(UserSession.instance.isLoggedIn());
        assertEquals(SsoLoginActivity.class.getName(),
                shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        logIn();
        assertEquals("", UserSession.instance.getUser().getPhone());
        assertEquals(StandInServer.DEMO_EMAIL, UserSession.instance.getUser().getEmail());
    }
}
