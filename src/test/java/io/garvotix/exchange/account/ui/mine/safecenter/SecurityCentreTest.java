/*
 * Opens the security centre for the logged-in seeded user and checks each safeguard row's text,
 * visibility and switch state in one pass, with no taps.
 */
package io.garvotix.exchange.account.ui.mine.safecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;
import io.garvotix.exchange.account.AccountTest;

/**
 * The security centre's overview for the seeded user: email and phone linked, no authenticator,
 * no anti-phishing code, app lock off, and the password, anti-phishing and freeze rows offered.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityCentreTest extends AccountTest {

    @Test
    public void showsTheStateOfEachSafeguard() {
        logIn();
        SafeCenterActivity centre = securityCentre();

        assertEquals(StandInServer.DEMO_EMAIL, text(centre.emailText));
        // The phone is displayed as dial code, space, number, while the server's code lookups in
        // the other tests use the two joined without a space.
        assertEquals(StandInServer.DEMO_DIAL_CODE + " " + StandInServer.DEMO_PHONE, text(centre.phoneText));
        assertEquals("Not linked", text(centre.googleCodeStatusText));
        // With no authenticator linked the status text shows and the switch stays hidden; linking
        // swaps the two.
        assertEquals(View.GONE, centre.googleLockSwitch.getVisibility());
        assertEquals("Not set", text(centre.antiPhishingStatusText));
        assertFalse(centre.lockSwitch.isChecked());
        assertEquals(View.VISIBLE, centre.resetPasswordLayout.getVisibility());
        assertEquals(View.VISIBLE, centre.antiPhishingLayout.getVisibility());
        assertEquals(View.VISIBLE, centre.freezeLayout.getVisibility());
        // Each row reads its name.
        List<String> shown = texts(centre.findViewById(android.R.id.content));
        // containsAll ignores order and extra text, so only the presence of each row name is
        // checked; the failure message lists everything found.
        assertTrue(shown.toString(), shown.containsAll(List.of("Email", "Phone", "Google Authenticator", "Login password",
                "Anti-phishing code", "Freeze account", "Account connections", "Unlock with pattern")));
    }
}
